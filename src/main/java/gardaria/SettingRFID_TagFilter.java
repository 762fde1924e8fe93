/*
 * Lets the user read and write two tag-upload filter values on the reader connection identified by
 * SingleMainForm.ConnID: a repeat-filter time in units of 10 ms and an RSSI threshold. Reading
 * calls RFID_Option.GetTagUpdateParam, expects the two values joined by '|', and copies them into
 * the two text fields. The same read runs from the Get button and every time the window is
 * activated. Writing builds a numbered "1,time&2,rssi" string from the non-empty fields, passes it
 * to SetTagUpdateParam, and shows the returned text in a message box. The two text fields are the
 * only state, shared by all three listeners.
 */
package gardaria;

import SelroNia.Helper.Helper_String;
import SelroNia.RFID_Option;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public class SettingRFID_TagFilter extends JDialog {

	private final JPanel contentPanel = new JPanel();
	/**
	 * Time value, in units of 10 ms according to the label beside it. It starts at "0" until a
	 * reply replaces it.
	 */
	private JTextField textField;
	/**
	 * RSSI threshold value. It also starts at "0".
	 */
	private JTextField textField_1;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		try {
			SettingRFID_TagFilter dialog = new SettingRFID_TagFilter();
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Create the dialog.
	 */
	public SettingRFID_TagFilter() {
		setTitle("Tag Filter");
		setBounds(100, 100, 411, 336);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		contentPanel.setLayout(null);
		
		JLabel lblTime = new JLabel("Time:");
		lblTime.setBounds(53, 38, 75, 15);
		contentPanel.add(lblTime);
		
		textField = new JTextField();
		textField.setText("0");
		textField.setBounds(116, 35, 40, 21);
		contentPanel.add(textField);
		textField.setColumns(10);
		
		JLabel lblms = new JLabel("×10ms");
		lblms.setBounds(159, 38, 40, 15);
		contentPanel.add(lblms);
		
		JLabel lblRssi = new JLabel("RSSI Max:");
		lblRssi.setBounds(224, 38, 75, 15);
		contentPanel.add(lblRssi);
		
		textField_1 = new JTextField();
		textField_1.setText("0");
		textField_1.setBounds(285, 35, 40, 21);
		contentPanel.add(textField_1);
		textField_1.setColumns(10);
		
		JPanel panel = new JPanel();
		panel.setBorder(BorderFactory.createTitledBorder("Notice:"));
		panel.setBounds(46, 63, 300, 179);
		contentPanel.add(panel);
		panel.setLayout(null);
		
		JLabel lblTimerepeatFilteringIn = new JLabel("Time:    Repeat filtering in the specified");
		lblTimerepeatFilteringIn.setBounds(25, 22, 265, 15);
		panel.add(lblTimerepeatFilteringIn);
		
		JLabel lblPeriodOfTime_1 = new JLabel("period of time the same label content to ");
		lblPeriodOfTime_1.setBounds(25, 47, 265, 15);
		panel.add(lblPeriodOfTime_1);
		
		JLabel lblPeriodOfTime = new JLabel("upload only once");
		lblPeriodOfTime.setBounds(25, 72, 242, 15);
		panel.add(lblPeriodOfTime);
		
		JLabel lblRssi_1 = new JLabel("RSSI Max:    RSSI value is lower than the ");
		lblRssi_1.setBounds(25, 96, 265, 15);
		panel.add(lblRssi_1);
		
		JLabel lblRssi_2 = new JLabel("threshold label data will not upload and ");
		lblRssi_2.setBounds(25, 121, 265, 15);
		panel.add(lblRssi_2);
		
		JLabel lblDiscarded = new JLabel("discarded");
		lblDiscarded.setBounds(25, 146, 242, 15);
		panel.add(lblDiscarded);
		
		JButton btnGet = new JButton("Get");
		btnGet.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {	
				
				String rtStr=null;
				try
				{
					rtStr=RFID_Option.GetTagUpdateParam(SingleMainForm.ConnID);			
					
				}catch (InterruptedException e) {
					e.printStackTrace();
				}
				
				String[] varStr;
				varStr=rtStr.split("\\|");
				// Only a reply with exactly two '|'-separated parts counts as data. For example,
				// "5|60" puts 5 in the time field and 60 in the RSSI field. Any other reply is
				// ignored without a message, and the fields keep their current text.
				if(varStr.length==2)
				{
					textField.setText(varStr[0]);
					textField_1.setText(varStr[1]);
				}
			}
		});
		btnGet.setBounds(53, 252, 93, 23);
		contentPanel.add(btnGet);
		
		JButton btnSet = new JButton("Set");
		btnSet.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// Each entry is tagged with its number, 1 for time and 2 for RSSI, so either one
				// can be sent alone. Trace: time "5" and RSSI "60" give "1,5&2,60"; RSSI empty
				// gives "1,5&"; both empty leave "" and the call is still made.
				String sendParam="";
				// The text is trimmed before the check, so a field holding only spaces is tested
				// as an empty string.
				if (!Helper_String.isNullOrEmpty(textField.getText().trim())) 
				{
					sendParam=sendParam+"1,"+textField.getText().trim()+"&";
				}		
				
				if (!Helper_String.isNullOrEmpty(textField_1.getText().trim())) 
				{
					sendParam=sendParam+"2,"+textField_1.getText().trim();
				}	
				// The '&' after the time entry is only needed when an RSSI entry follows. This
				// call with '&' is what handles the "1,5&" case where the RSSI field is empty.
				sendParam=Helper_String.trimEnd(sendParam,'&');
				
				String rtStr=null;
				try
				{
					rtStr=RFID_Option.SetTagUpdateParam(SingleMainForm.ConnID,sendParam);			
					// The reply text is shown exactly as returned. The message box has no parent
					// window.
					JOptionPane.showMessageDialog(null, rtStr,"Notice",JOptionPane.INFORMATION_MESSAGE);	
				}catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		});
		btnSet.setBounds(232, 252, 93, 23);
		contentPanel.add(btnSet);
		// windowActivated fires each time the dialog regains focus, not only when it first opens.
		// Every return to the dialog therefore rereads the reader and overwrites any values typed
		// but not yet sent.
		addWindowListener(new WindowAdapter() {
			public void windowActivated(WindowEvent arg0) {
				
				String rtStr=null;
				try
				{
					rtStr=RFID_Option.GetTagUpdateParam(SingleMainForm.ConnID);			
					
				}catch (InterruptedException e) {
					e.printStackTrace();
				}
				
				String[] varStr;
				varStr=rtStr.split("\\|");
				if(varStr.length==2)
				{
					textField.setText(varStr[0]);
					textField_1.setText(varStr[1]);
				}
			}
			
		});
	}
}
