/*
 * Reads and writes a reader's RS485 address and baud rate through Param_Set, on the connection
 * identified by SingleMainForm.ConnID. GetReader485 replies with the address and a baud-rate index
 * joined by '|'. The index selects the combo entry at the same position, so the combo's item order
 * must match the reader's numbering. The read runs once when the window opens and again on Get.
 * Set sends the address and the selected index, and shows the reply text.
 */
package gardaria;

import SelroNia.Helper.Helper_String;
import SelroNia.Param_Set;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public class SettingReader_485Port extends JDialog {

	private final JPanel contentPanel = new JPanel();
	private JTextField textField;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		try {
			SettingReader_485Port dialog = new SettingReader_485Port();
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Create the dialog.
	 */
	public SettingReader_485Port() {
		setTitle("485 Setting");
		setBounds(100, 100, 304, 241);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		contentPanel.setLayout(null);
		
		JLabel lblRs = new JLabel("RS485 Add:");
		lblRs.setBounds(51, 51, 75, 15);
		contentPanel.add(lblRs);
		
		textField = new JTextField();
		// Address shown until a reply from the reader replaces it.
		textField.setText("1");
		textField.setBounds(143, 48, 66, 21);
		contentPanel.add(textField);
		textField.setColumns(10);
		
		JLabel lblBaudRate = new JLabel("Baud Rate:");
		lblBaudRate.setBounds(51, 96, 107, 15);
		contentPanel.add(lblBaudRate);
		
		// Item order is the numbering used in both directions: index 0 is 9600 bps through index 4
		// for 460800 bps. Reordering or inserting items changes which rate a given index means.
		JComboBox comboBox = new JComboBox();
		comboBox.addItem("9600 bps");	
		comboBox.addItem("19200 bps");
		comboBox.addItem("115200 bps");
		comboBox.addItem("230400 bps");
		comboBox.addItem("460800 bps");
		comboBox.setBounds(128, 93, 107, 21);
		contentPanel.add(comboBox);
		
		JButton btnGet = new JButton("Get");
		btnGet.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				String rtParam = null;	
				try
				{
					rtParam=Param_Set.GetReader485(SingleMainForm.ConnID);			
					
				}catch (InterruptedException e) {
					e.printStackTrace();
				}
				// Trace: the reply "1|2" puts "1" in the address field and selects index 2, which
				// is 115200 bps. The second part must be a decimal number from 0 to 4 for the
				// selection to succeed.
				final String[] arrParam = rtParam.split("\\|");
				if(arrParam.length==2)
				{
					textField.setText(arrParam[0]);
					comboBox.setSelectedIndex(Integer.valueOf(arrParam[1]));
				}
				else
				{
					// A reply of any other shape, such as a status or error text, is shown to the
					// user, and the fields keep their values.
					JOptionPane.showMessageDialog(null, rtParam,"Notice",JOptionPane.INFORMATION_MESSAGE);	
				}
			}
		});
		btnGet.setBounds(51, 137, 66, 23);
		contentPanel.add(btnGet);
		
		JButton btnSet = new JButton("Set");
		btnSet.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				
				// If the address is blank after trimming, nothing is sent and no message appears.
				if (!Helper_String.isNullOrEmpty(textField.getText().trim())) {
					String rt=null;
					try
					{
						// Trace: address "1" with 115200 bps selected sends "1|1,2". The "1,"
						// before the index is fixed text.
						rt=Param_Set.SetReader485(SingleMainForm.ConnID,textField.getText().trim()+"|1,"+comboBox.getSelectedIndex());			
						
					}catch (InterruptedException e) {
						e.printStackTrace();
					}
					
					 JOptionPane.showMessageDialog(null, rt,"Notice",JOptionPane.INFORMATION_MESSAGE);
				}	
			}
		});
		btnSet.setBounds(169, 137, 66, 23);
		contentPanel.add(btnSet);
		
		//窗口加载时触发
		addWindowListener(new WindowAdapter() {
			// Left empty on purpose, so focus changes do not reload values. Reloading happens only
			// in windowOpened and on Get, which keeps unsent edits in place.
			public void windowActivated(WindowEvent arg0) {
				
			}
			public void windowOpened(WindowEvent arg0) {
				String rtParam = null;	
				try
				{
					rtParam=Param_Set.GetReader485(SingleMainForm.ConnID);			
					
				}catch (InterruptedException e) {
					e.printStackTrace();
				}
				String[] arrParam = rtParam.split("\\|");
				if(arrParam.length==2)
				{
					textField.setText(arrParam[0]);
					comboBox.setSelectedIndex(Integer.valueOf(arrParam[1]));
				}
				else
				{
					JOptionPane.showMessageDialog(null, rtParam,"Notice",JOptionPane.INFORMATION_MESSAGE);	
				}
			}
		});
		
	}
}
