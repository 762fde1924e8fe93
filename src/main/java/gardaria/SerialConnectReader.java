/*
 * A dialog that opens a serial connection to a reader. It fills a port list from the serial ports
 * CommPortIdentifier reports, or takes a typed port after "Manual Fill", and adds a baud rate to
 * form "port:baud". Confirm passes that string to CLReader.CreateSerialConn. On success it stores
 * the string in the static SingleMainForm.ConnID and hides the dialog; on failure it shows the
 * string in an error box.
 */
package gardaria;

import SelroNia.CLReader;

import gnu.io.CommPortIdentifier;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Objects;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public class SerialConnectReader extends JDialog {

	protected final JPanel contentPanel = new JPanel();

	protected SingleMainForm ContextForm;
	private JTextField textField;
	/**
	 * Once set by Manual Fill it never resets for this dialog, so Confirm always reads the text
	 * field after that.
	 */
	private boolean IsManualFill=false;

	
	public static void main(String[] args) {
		try {
			SerialConnectReader dialog = new SerialConnectReader(null);
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public SerialConnectReader(SingleMainForm contextForm) {
		setTitle("Serial Conect");
		
		ContextForm=contextForm;
		
		setBounds(100, 100, 349, 148);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		contentPanel.setLayout(null);
		
		JLabel lblConnectOption = new JLabel("Connect Option:");
		lblConnectOption.setBounds(28, 24, 105, 15);
		contentPanel.add(lblConnectOption);
		
		final JComboBox comboBox = new JComboBox();
		comboBox.setBounds(129, 21, 80, 21);
		contentPanel.add(comboBox);
		
		// The baud choices; index 2 (115200) is selected when the window opens.
		final JComboBox comboBox_1 = new JComboBox();
		comboBox_1.setBounds(219, 21, 70, 21);
		comboBox_1.addItem("9600");
		comboBox_1.addItem("19200");
		comboBox_1.addItem("115200");
		comboBox_1.addItem("230400");
		comboBox_1.addItem("460800");
		contentPanel.add(comboBox_1);
		
		JButton btnConfirm = new JButton("Confirm");
		
		btnConfirm.setBounds(172, 64, 93, 23);
		contentPanel.add(btnConfirm);
		
		JButton btnNewButton = new JButton("Manual Fill");
		btnNewButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The text field occupies the same bounds as the port combo box, so hiding one and
				// showing the other swaps them in place.
				comboBox.setVisible(false);
				textField.setVisible(true);
				IsManualFill=true;
			}
		});
		
		
		btnNewButton.setBounds(51, 64, 111, 23);
		contentPanel.add(btnNewButton);
		
		// Placed exactly over the port combo box and hidden on open until Manual Fill is pressed.
		textField = new JTextField();
		textField.setBounds(129, 21, 80, 21);
		contentPanel.add(textField);
		textField.setColumns(10);
		addWindowListener(new WindowAdapter() {
		
			public void windowOpened(WindowEvent e) {
				textField.setVisible(false);
				GetComNum();
				comboBox_1.setSelectedIndex(2);
			}
		
			 public void GetComNum(){
				 Enumeration<CommPortIdentifier> portList;
				 try{
					 portList = CommPortIdentifier.getPortIdentifiers();
					 while(portList.hasMoreElements()){
						 CommPortIdentifier portId = portList.nextElement();
						 // Only serial ports are listed; other port types are skipped. An
						 // exception during enumeration is printed and leaves whatever ports were
						 // already added.
						 if(portId.getPortType() == CommPortIdentifier.PORT_SERIAL){
						 comboBox.addItem(portId.getName());
						 }
					 }
				 }
				 catch(Exception e){
					 e.printStackTrace();
				 }
			}
		
			
		});
		
		
		btnConfirm.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				String ConStr="";
				if (IsManualFill==false) {
					// The connect string is "port:baud", for example "COM3:115200". With no port
					// listed it is ":115200", which fails to connect.
					ConStr=Objects.toString(comboBox.getSelectedItem(), "")+":"+comboBox_1.getSelectedItem().toString();
				}
				else{
					// The typed port is trimmed, so " COM5 " with 9600 selected becomes
					// "COM5:9600".
					ConStr=textField.getText().trim()+":"+comboBox_1.getSelectedItem().toString();
				}
				String connID = Connect(ConStr);
				if (connID != null) {
					// Other dialogs read this static ConnID to address the reader.
					SingleMainForm.ConnID=connID;
					JOptionPane.showMessageDialog( null, "Success!","Connect",JOptionPane.INFORMATION_MESSAGE);
					close();
				}
				else{
					JOptionPane.showMessageDialog( null, "Failure!"+ConStr,"Connect",JOptionPane.ERROR_MESSAGE);
				}
				
			}
		});
	}
	

	
	/**
	 * Opens the connection to "port:baud" and returns its connID, or null when it fails.
	 */
	protected String Connect(String ConStr) {
		// The connect string itself serves as the connection ID. The method is protected so a
		// subclass can open the connection another way.
		return CLReader.CreateSerialConn(ConStr, ContextForm) ? ConStr : null;
	}

	protected void close() {
		setVisible(false);
	}
	
}
