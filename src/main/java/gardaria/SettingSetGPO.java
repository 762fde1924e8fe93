/*
 * A Swing dialog that sets the output level of any of four GPO ports on the reader over
 * SingleMainForm.ConnID. Set gathers each checked port with its chosen level, joins the pairs with
 * '&', sends them through Param_Set.SetReaderGPOState, and shows the reply. The dialog has no Get
 * path, so its controls never reflect the reader's current state.
 */
package gardaria;

import SelroNia.Helper.Helper_String;
import SelroNia.Param_Set;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class SettingSetGPO extends JDialog {
	private final JPanel contentPanel = new JPanel();

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		try {
			SettingSetGPO dialog = new SettingSetGPO();
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Create the dialog.
	 */
	public SettingSetGPO() {
		setTitle("GPO Setting");
		setBounds(100, 100, 361, 208);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		contentPanel.setLayout(null);
		
		JPanel panel = new JPanel();
		panel.setBorder(BorderFactory.createTitledBorder("GPO Setting："));
		panel.setBounds(10, 10, 322, 115);
		contentPanel.add(panel);
		panel.setLayout(null);
		
		// A port is sent only when its box is checked, and an unchecked port's level combo is
		// ignored. The box label is the port number sent.
		JCheckBox ch1 = new JCheckBox("1");
		ch1.setBounds(25, 33, 41, 23);
		panel.add(ch1);
		
		JCheckBox ch2 = new JCheckBox("2");
		ch2.setBounds(25, 66, 41, 23);
		panel.add(ch2);
		
		JCheckBox ch3 = new JCheckBox("3");
		ch3.setBounds(174, 33, 41, 23);
		panel.add(ch3);
		
		JCheckBox ch4 = new JCheckBox("4");
		ch4.setBounds(174, 66, 41, 23);
		panel.add(ch4);
		
		// "Low" and "High" sit at indices 0 and 1, the reader's levels; the index itself is the
		// value sent. A new combo shows "Low".
		JComboBox cm1 = new JComboBox();
		cm1.addItem("Low");
		cm1.addItem("High");
		cm1.setBounds(72, 34, 72, 21);
		panel.add(cm1);
		
		JComboBox cm2 = new JComboBox();
		cm2.addItem("Low");
		cm2.addItem("High");
		cm2.setBounds(72, 67, 72, 21);
		panel.add(cm2);
		
		JComboBox cm3 = new JComboBox();
		cm3.addItem("Low");
		cm3.addItem("High");
		cm3.setBounds(221, 34, 72, 21);
		panel.add(cm3);
		
		JComboBox cm4 = new JComboBox();
		cm4.addItem("Low");
		cm4.addItem("High");
		cm4.setBounds(221, 67, 72, 21);
		panel.add(cm4);
		
		
		JButton btnSet = new JButton("Set");
		btnSet.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				String param = "";
				// Each checked port adds "port,level&". Example: port 1 High and port 3 Low give
				// "1,1&3,0" after the trailing '&' is trimmed. With no port checked, the parameter
				// is an empty string.
				if (ch1.isSelected())
					param+= ("1," + cm1.getSelectedIndex() + "&");
				
				if (ch2.isSelected())
					param+= ("2," + cm2.getSelectedIndex() + "&");
				
				if (ch3.isSelected())
					param+= ("3," + cm3.getSelectedIndex() + "&");
				
				if (ch4.isSelected())
					param+= ("4," + cm4.getSelectedIndex() + "&");
				
				// Only the trailing separator left by the last checked port is dropped. Inner '&'
				// separators stay.
				param = Helper_String.trimEnd(param, '&');
				
				String rt=null;
				try {
					// If the call is interrupted, rt stays null and is still passed to the message
					// dialog below.
					rt = Param_Set.SetReaderGPOState(SingleMainForm.ConnID, param);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				
				// This is reached whether or not the call succeeded.
				JOptionPane.showMessageDialog( null, rt, "Result" ,JOptionPane.PLAIN_MESSAGE);
			}
		});
		btnSet.setBounds(205, 135, 93, 23);
		contentPanel.add(btnSet);
	}
}
