/*
 * A Swing dialog that configures one of four general-purpose inputs on the reader: its trigger
 * start condition, the command run on trigger, and the stop condition with an optional delay. Set
 * rejects a start that equals the stop, then joins combo indices and a Commands entry with '|' and
 * sends them through Param_Set.SetReaderGPIParam. Get sends only the port index chosen in gs1 and
 * maps the four-field reply back onto the controls. It uses Commands to turn the returned command
 * into a gs3 row. Both buttons use SingleMainForm.ConnID.
 */
package gardaria;

import SelroNia.Helper.Helper_String;
import SelroNia.Param_Set;

import java.awt.BorderLayout;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public class SettingSetGPI extends JDialog {
	private final JPanel contentPanel = new JPanel();
	/**
	 * The delay count. Set sends it only when the stop condition is Delay, and Get fills it from
	 * the fourth reply field.
	 */
	private JTextField gs5;
	// The trigger commands of gs3 rows 0-5: Set sends them, and Get maps the reader's back.
	private static final String[] Commands = { "021000020101", "021000050101020006", "021000020301",
			"021000050301020006", "021000020701", "021000050F01020006" };

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		try {
			SettingSetGPI dialog = new SettingSetGPI();
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Create the dialog.
	 */
	public SettingSetGPI() {
		setTitle("GPI Setting");
		setBounds(100, 100, 455, 241);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		contentPanel.setLayout(null);
		
		JPanel panel = new JPanel();
		panel.setBorder(BorderFactory.createTitledBorder("GPI Setting："));
		panel.setBounds(10, 10, 419, 145);
		contentPanel.add(panel);
		panel.setLayout(null);
		
		JLabel lblPort = new JLabel("Port:");
		lblPort.setBounds(28, 30, 54, 15);
		panel.add(lblPort);
		
		JLabel lblTrigger = new JLabel("Trigger Start:");
		lblTrigger.setBounds(192, 30, 99, 15);
		panel.add(lblTrigger);
		
		JLabel lblTriggerCmd = new JLabel("Trigger CMD:");
		lblTriggerCmd.setBounds(28, 65, 99, 15);
		panel.add(lblTriggerCmd);
		
		JLabel lblTriggerStop = new JLabel("Trigger Stop:");
		lblTriggerStop.setBounds(28, 101, 84, 15);
		panel.add(lblTriggerStop);
		
		JLabel labelDelay = new JLabel("Delay:");
		labelDelay.setBounds(237, 101, 54, 15);
		panel.add(labelDelay);
		
		gs5 = new JTextField();
		gs5.setBounds(284, 98, 54, 21);
		panel.add(gs5);
		gs5.setColumns(10);
		
		JLabel lblms = new JLabel("×10ms");
		lblms.setBounds(339, 101, 54, 15);
		panel.add(lblms);
		
		// The selected row 0-3 is the port value sent, so GPI1 is sent as 0.
		JComboBox gs1 = new JComboBox();
		gs1.setBounds(69, 27, 99, 21);
		panel.add(gs1);
		gs1.addItem("GPI1");
		gs1.addItem("GPI2");
		gs1.addItem("GPI3");
		gs1.addItem("GPI4");
		
		// The index of the start condition is sent as is, with OFF as 0.
		JComboBox gs2 = new JComboBox();
		gs2.setBounds(294, 27, 99, 21);
		panel.add(gs2);
		gs2.addItem("OFF");
		gs2.addItem("Low level");
		gs2.addItem("High level");
		gs2.addItem("Rising edge");
		gs2.addItem("Falling edge");
		gs2.addItem("Any edge");
		
		JComboBox gs3 = new JComboBox();
		gs3.setBounds(108, 62, 230, 21);
		panel.add(gs3);
		gs3.addItem("Single ANT Read EPC");
		gs3.addItem("Single ANT Read TID+EPC");
		gs3.addItem("Double ANT Read  EPC");
		gs3.addItem("Double ANT Read TID+EPC");
		gs3.addItem("Four ANT Read EPC");
		gs3.addItem("Four ANT Read TID+EPC");
		gs3.addItem("Custom0");
		gs3.addItem("Custom1");
		gs3.addItem("Custom2");
		
		// The rows match gs2 at indices 0-5, which the equality check in Set relies on. Delay adds
		// index 6.
		JComboBox gs4 = new JComboBox();
		gs4.setBounds(108, 98, 119, 21);
		panel.add(gs4);
		gs4.addItem("OFF");
		gs4.addItem("Low level");
		gs4.addItem("High level");
		gs4.addItem("Rising edge");
		gs4.addItem("Falling edge");
		gs4.addItem("Any edge");
		gs4.addItem("Delay");
		
		
		JButton btnGet = new JButton("Get");
		btnGet.setBounds(79, 165, 93, 23);
		contentPanel.add(btnGet);
		
		JButton btnSet = new JButton("Set");
		btnSet.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// A match is rejected only when the start is not OFF. Both set to OFF passes, and
				// Rising edge (3) for both is refused. Delay (6) can never match, because gs2 ends
				// at index 5.
				if (gs2.getSelectedIndex()>0 && gs2.getSelectedIndex() == gs4.getSelectedIndex())
				{
					JOptionPane.showMessageDialog(null, "Trigger Start must be no equals Trigger Stop！", "Result", JOptionPane.PLAIN_MESSAGE);
					return;
				}
				
				String strParam = "";
		    	// Fields are the port index, start index, trigger command and stop index, joined
		    	// by '|'. Example: GPI2, Rising edge, Single ANT Read EPC, Delay and 50 give
		    	// "1|3|021000020101|6|1,50", a 500 ms delay at the ×10ms unit shown. Custom0-2
		    	// have no command and send none, e.g. "1|3|6|1,50". A non-Delay stop leaves a
		    	// trailing '|', which trimEnd removes, e.g. "1|3|2".
		    	strParam += (gs1.getSelectedIndex() +"|");
		    	strParam +=(gs2.getSelectedIndex() + "|");
		    	if (gs3.getSelectedIndex() >= 0 && gs3.getSelectedIndex() < Commands.length)
		    		strParam += (Commands[gs3.getSelectedIndex()] + "|");
		    	strParam +=(gs4.getSelectedIndex() + "|");
		    	
		    	if (gs4.getSelectedIndex()==6)
		    		strParam += ("1," + gs5.getText().trim());
		    	
		    	strParam = Helper_String.trimEnd(strParam, '|');
		    	
		    	try {
		    		// The reader's reply is shown in a plain message box. If the call throws, the
		    		// trace is printed and nothing is shown.
		    		JOptionPane.showMessageDialog(null, Param_Set.SetReaderGPIParam(SingleMainForm.ConnID, strParam),
							   "Result", JOptionPane.PLAIN_MESSAGE);   
					
				} catch (HeadlessException e) {
					e.printStackTrace();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
		   }
		});
		btnSet.setBounds(272, 165, 93, 23);
		contentPanel.add(btnSet);
		
		// This listener is attached after Set's, but the buttons are independent, so the order of
		// registration has no effect.
		btnGet.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Only the port index is sent, so the reply describes whichever port gs1 showed
				// when Get was pressed.
				String param = String.valueOf(gs1.getSelectedIndex());
		    	
		    	String rtStr = null;
				try {
					rtStr = Param_Set.GetReaderGPIParam( SingleMainForm.ConnID, param);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
		    	
		    	String[] arrParam = rtStr.split("\\|");
		    	// A reply such as "3|021000020101|6|50" sets Rising edge, row 0 of gs3, Delay, and
		    	// "50". A reply with any other field count is shown raw as a message.
		    	// Integer.valueOf throws NumberFormatException on a non-numeric field.
		    	if (arrParam.length == 4)
		    	{
		    	    gs2.setSelectedIndex(Integer.valueOf(arrParam[0]));
		    	    // A command that is not in Commands yields -1, and setSelectedIndex(-1) leaves
		    	    // gs3 with no selection.
		    	    gs3.setSelectedIndex(GetSelectIndex(arrParam[1]));
		    	    gs4.setSelectedIndex(Integer.valueOf(arrParam[2]));
		    	    gs5.setText(arrParam[3]);
		    	}
		    	else
		    	{
		    		JOptionPane.showMessageDialog(null, rtStr,
							   "Result", JOptionPane.INFORMATION_MESSAGE);   
		    	}
			}
			
			public int GetSelectIndex(String text)
			{
				// This is a linear, exact, case-sensitive string match over the fixed-size list
				// view of Commands.
				return java.util.Arrays.asList(Commands).indexOf(text);
			}
		});
	}
}
