/*
 * A Swing dialog that reads and writes whether the reader acts as a TCP server or a TCP client,
 * over the connection held in SingleMainForm.ConnID. The Get button and each window activation ask
 * Param_Set for a four-field reply separated by '|', then load it into the two radio buttons and
 * three text fields. Set builds a parameter string from the chosen role and its fields, sends it,
 * and shows the reader's reply in a notice box.
 */
package gardaria;

import SelroNia.Helper.Helper_String;
import SelroNia.Param_Set;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public class SettingReader_TCPServerOrClient extends JDialog {
	private final JPanel contentPanel = new JPanel();
	/**
	 * The port text that Set sends with the "1," prefix in server mode.
	 */
	private JTextField textField;
	/**
	 * The address that Set sends with the "2," prefix in client mode.
	 */
	private JTextField textField_1;
	/**
	 * The port that Set sends with the "3," prefix in client mode.
	 */
	private JTextField textField_2;
	public SingleMainForm contextForm;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		try {
			// A null context form is passed here, so contextForm stays null; the buttons read the
			// static ConnID instead.
			SettingReader_TCPServerOrClient dialog = new SettingReader_TCPServerOrClient(null);
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Create the dialog.
	 */
	public SettingReader_TCPServerOrClient(SingleMainForm ContextForm ) {
		contextForm = ContextForm;
		setTitle("Reader Server/Client Setting:");
		setBounds(100, 100, 369, 237);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		contentPanel.setLayout(null);
		
		JRadioButton rdbtnServer = new JRadioButton("Server");
		rdbtnServer.setBounds(55, 43, 66, 23);
		contentPanel.add(rdbtnServer);
		
		JRadioButton rdbtnClient = new JRadioButton("Client");
		rdbtnClient.setBounds(55, 92, 76, 23);
		contentPanel.add(rdbtnClient);
		// The group keeps at most one role selected, but it starts with neither selected until a
		// reply selects one.
		ButtonGroup bg = new ButtonGroup( ); 
		bg.add(rdbtnServer);
		bg.add(rdbtnClient);
		
		
		textField = new JTextField();
		textField.setText("9090");
		textField.setBounds(138, 44, 156, 21);
		contentPanel.add(textField);
		textField.setColumns(10);
		
		textField_1 = new JTextField();
		textField_1.setText("192.168.1.116");
		textField_1.setBounds(138, 93, 103, 21);
		contentPanel.add(textField_1);
		textField_1.setColumns(10);
		
		textField_2 = new JTextField();
		textField_2.setText("9090");
		textField_2.setBounds(252, 93, 42, 21);
		contentPanel.add(textField_2);
		textField_2.setColumns(10);
		
		
		JButton btnGet = new JButton("Get");
		btnGet.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String rtStr = null;
				
				try {
					rtStr = Param_Set.GetReaderServerOrClient(SingleMainForm.ConnID);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				String[] varParam = rtStr.split("\\|");
				
				if (varParam.length== 4) 
				{
					if (varParam[0].equals("0") )
						rdbtnServer.setSelected(true);
					else
						rdbtnClient.setSelected(true);
					
					textField.setText(varParam[1]);
					textField_1.setText(varParam[2]);
					textField_2.setText(varParam[3]);
				}
			}
		}); 
		
		btnGet.setBounds(55, 139, 93, 23);
		contentPanel.add(btnGet);
		
		JButton btnSet = new JButton("Set");
		btnSet.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				String param = "";
				// Any state other than Server, including neither button selected, is sent as role
				// "1".
				param += (rdbtnServer.isSelected() ? "0|" : "1|");
				if (rdbtnServer.isSelected()  && !Helper_String.isNullOrEmpty(textField.getText()) )
					param +=("1," + textField.getText().trim());
				else if (rdbtnClient.isSelected() && !Helper_String.isNullOrEmpty(textField_1.getText()))
					param +=("2," + textField_1.getText().trim() + "&3," +  textField_2.getText().trim());

				// When no field was appended, only the bare role is sent. For example, "0|"
				// becomes "0".
				param = Helper_String.trimEnd(param, '|');
				try {
					// The reader's reply string is shown as it comes back. If the call is
					// interrupted, the trace is printed and no notice appears.
					JOptionPane.showMessageDialog(null, Param_Set.SetReaderServerOrClient(SingleMainForm.ConnID, param),
							"Notice", JOptionPane.INFORMATION_MESSAGE);    
				} catch (InterruptedException e) {
					e.printStackTrace();
				}    
		   }
		});
		btnSet.setBounds(192, 139, 93, 23);
		contentPanel.add(btnSet);
		
		 // This runs each time the dialog gains focus. A four-field reply therefore overwrites any
		 // edits that have not been sent yet.
		 addWindowListener(new WindowAdapter( ) {
		      public void windowActivated(WindowEvent e) {
		        String rtStr = null;
				
				try {
					rtStr = Param_Set.GetReaderServerOrClient(SingleMainForm.ConnID);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				String[] varParam = rtStr.split("\\|");
				
				if (varParam.length== 4) 
				{
					if (varParam[0].equals("0") )
						rdbtnServer.setSelected(true);
					else
						rdbtnClient.setSelected(true);
					
					textField.setText(varParam[1]);
					textField_1.setText(varParam[2]);
					textField_2.setText(varParam[3]);
				}
		      }
		    });
	}
}
