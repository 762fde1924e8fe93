/*
 * Adds an RS-485 address field to the serial connect dialog and overrides Connect so that the
 * address is put in front of the serial connection string.
 */
package gardaria;

import SelroNia.CLReader;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * The serial connect dialog with the reader's RS-485 address; the connID is "addr:port:baud".
 */
public class _485ConnectReader extends SerialConnectReader {

	private JTextField textField_Address;

	public static void main(String[] args) {
		try {
			_485ConnectReader dialog = new _485ConnectReader(null);
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public _485ConnectReader(SingleMainForm contextForm) {
		super(contextForm);
		setTitle("RS485 Connect");
		// A height of 178 leaves room for the address row placed at y 101.
		setBounds(100, 100, 349, 178);

		JLabel lblAddress = new JLabel("RS485 Add:");
		lblAddress.setBounds(28, 104, 105, 15);
		contentPanel.add(lblAddress);
		textField_Address = new JTextField("1");
		textField_Address.setBounds(129, 101, 80, 21);
		contentPanel.add(textField_Address);
	}

	@Override
	protected String Connect(String ConStr) {
		// Address "1" with ConStr "COM3:115200" gives "1:COM3:115200"; null is returned when
		// Create485Conn fails.
		String connID = textField_Address.getText().trim() + ":" + ConStr;
		return CLReader.Create485Conn(connID, ContextForm) ? connID : null;
	}
}
