/*
 * Reads and writes the reader's network adapter IP address, subnet mask and gateway through
 * Param_Set, on the connection identified by SingleMainForm.ConnID. Both directions use the three
 * values joined by '|' in that order. The read runs once when the window first opens and again on
 * Get. It fills the three text fields only when the reply has exactly three parts, and otherwise
 * shows the reply text. Set joins the trimmed fields and shows the reply.
 */
package gardaria;

import SelroNia.Param_Set;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public class SettingReader_TCPPort extends JDialog {

	private final JPanel contentPanel = new JPanel();
	private JTextField textField;
	private JTextField textField_1;
	private JTextField textField_2;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		try {
			SettingReader_TCPPort dialog = new SettingReader_TCPPort();
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Create the dialog.
	 */
	public SettingReader_TCPPort() {
		// The listener is added before the text fields are created. This works because
		// windowOpened only fires after setVisible, and by then the constructor has assigned all
		// three fields.
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowActivated(WindowEvent arg0) {

			}
			
			@Override
			public void windowOpened(WindowEvent arg0) {
				try
				{					
					final String rtStr=Param_Set.GetReaderNetworkPortParam(SingleMainForm.ConnID);
					final String[] ipParam = rtStr.split("\\|");
					if(ipParam.length==3)
					{
						textField.setText(ipParam[0]);
						textField_1.setText(ipParam[1]);
						textField_2.setText(ipParam[2]);
					}
					else {
						JOptionPane.showMessageDialog(null, rtStr, "Notice", JOptionPane.INFORMATION_MESSAGE);
					}
										
				}
				catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		});
		setTitle("Network Adapter Setting:");
		setBounds(100, 100, 326, 235);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		contentPanel.setLayout(null);
		
		JLabel lblIp = new JLabel("IP:");
		lblIp.setBounds(59, 32, 54, 15);
		contentPanel.add(lblIp);
		
		JLabel lblMask = new JLabel("Mask:");
		lblMask.setBounds(59, 71, 54, 15);
		contentPanel.add(lblMask);
		
		JLabel lblGateway = new JLabel("Gateway:");
		lblGateway.setBounds(59, 110, 91, 15);
		contentPanel.add(lblGateway);
		
		textField = new JTextField();
		// The three fields start with these fixed addresses until a reply from the reader replaces
		// them.
		textField.setText("192.168.1.116");
		textField.setBounds(123, 29, 122, 21);
		contentPanel.add(textField);
		textField.setColumns(10);
		
		textField_1 = new JTextField();
		textField_1.setText("255.255.255.0");
		textField_1.setBounds(123, 68, 122, 21);
		contentPanel.add(textField_1);
		textField_1.setColumns(10);
		
		textField_2 = new JTextField();
		textField_2.setText("192.168.1.1");
		textField_2.setBounds(123, 107, 122, 21);
		contentPanel.add(textField_2);
		textField_2.setColumns(10);
		
		JButton btnGet = new JButton("Get");
		btnGet.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				
				try
				{
					// Same read and three-part check as in windowOpened, run on demand.
					final String rtStr=Param_Set.GetReaderNetworkPortParam(SingleMainForm.ConnID);
					final String[] ipParam = rtStr.split("\\|");
					if(ipParam.length==3)
					{
						textField.setText(ipParam[0]);
						textField_1.setText(ipParam[1]);
						textField_2.setText(ipParam[2]);
					}
					else {
						JOptionPane.showMessageDialog(null, rtStr, "Notice", JOptionPane.INFORMATION_MESSAGE);
					}
										
				}
				catch (InterruptedException e) {
					e.printStackTrace();
				}
				
			}
		});
		btnGet.setBounds(58, 148, 77, 23);
		contentPanel.add(btnGet);
		
		JButton btnSet = new JButton("Set");
		btnSet.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// The fields are joined without any validation. Empty fields become empty
				// segments, so three blank fields send "||".
				String param="";
				param+=textField.getText().trim()+"|";
				param+=textField_1.getText().trim()+"|";
				param+=textField_2.getText().trim();
				
				try
				{
					final String str=Param_Set.SetReaderNetworkPortParam(SingleMainForm.ConnID,param);
					JOptionPane.showMessageDialog(null, str,"Notice",JOptionPane.INFORMATION_MESSAGE);
				}catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		btnSet.setBounds(181, 148, 77, 23);
		contentPanel.add(btnSet);
	}
}
