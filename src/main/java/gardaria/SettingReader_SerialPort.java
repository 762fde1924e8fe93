/*
 * Reads and writes the reader's serial-port baud rate through Param_Set, on the connection
 * identified by SingleMainForm.ConnID. The rate is exchanged as an index into the five-entry
 * combo. Get turns the reply into that index, selects it, and also shows the raw reply. Set sends
 * the selected index as a decimal string and shows the reply. Nothing is loaded when the dialog
 * opens, so the combo starts on its first entry.
 */
package gardaria;

import SelroNia.Param_Set;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class SettingReader_SerialPort extends JDialog {

	private final JPanel contentPanel = new JPanel();

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		try {
			SettingReader_SerialPort dialog = new SettingReader_SerialPort();
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Create the dialog.
	 */
	public SettingReader_SerialPort() {
		setTitle("Serial Port Setting");
		setBounds(100, 100, 318, 177);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		contentPanel.setLayout(null);
		
		JLabel lblBaud = new JLabel("BaudRate:");
		lblBaud.setBounds(44, 36, 93, 15);
		contentPanel.add(lblBaud);
		
		// Item order is the numbering used in both directions: index 0 is 9600 bps through index 4
		// for 460800 bps.
		JComboBox comboBox = new JComboBox();
		comboBox.addItem("9600 bps");	
		comboBox.addItem("19200 bps");
		comboBox.addItem("115200 bps");
		comboBox.addItem("230400 bps");
		comboBox.addItem("460800 bps");
		comboBox.setBounds(132, 33, 133, 21);
		contentPanel.add(comboBox);
		
		JButton btnGet = new JButton("get");
		btnGet.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String rtStr=null;
				try
				{
					rtStr=Param_Set.GetReaderSerialPortParam(SingleMainForm.ConnID);			
					
				}catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				// The reply must be a plain decimal index from 0 to 4. For example, "2" selects
				// 115200 bps.
				comboBox.setSelectedIndex(Integer.valueOf(rtStr));
				 // The raw reply is shown even after a successful selection.
				 JOptionPane.showMessageDialog(null, rtStr,"Notice",JOptionPane.INFORMATION_MESSAGE);
				
			}
		});
		btnGet.setBounds(57, 87, 93, 23);
		contentPanel.add(btnGet);
		
		JButton btnSet = new JButton("set");
		btnSet.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				try{
					// Trace: with 460800 bps selected, the string "4" is sent.
					String str=Param_Set.SetReaderSerialPortParam(SingleMainForm.ConnID,String.valueOf(comboBox.getSelectedIndex()));
					
					JOptionPane.showMessageDialog(null, str,"Notice",JOptionPane.INFORMATION_MESSAGE);
				}
				catch(Exception e1)
				{
					e1.printStackTrace();
				}
			}
		});
		btnSet.setBounds(172, 87, 93, 23);
		contentPanel.add(btnSet);
	}
}
