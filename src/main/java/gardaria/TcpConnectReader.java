/*
 * Asks for an IP and a port, joins them as "ip:port" and opens a TCP connection through
 * CLReader.CreateTcpConn. On success that string becomes SingleMainForm.ConnID, the key the other
 * commands look up, and the dialog hides. On failure the dialog stays open and shows an error
 * naming the string tried.
 */
package gardaria;

import SelroNia.CLReader;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
 * Connects to a reader in server mode; the connID is "ip:port".
 */
public class TcpConnectReader extends JDialog {

	private final JPanel contentPanel = new JPanel();

	/**
	 * The form handed to CreateTcpConn; main passes null, so it may be null.
	 */
	private SingleMainForm ContextForm;
	private JTextField textField_IP;
	private JTextField textField_Port;

	public static void main(String[] args) {
		try {
			TcpConnectReader dialog = new TcpConnectReader(null);
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public TcpConnectReader(SingleMainForm contextForm) {
		setTitle("TCP Connect");

		ContextForm = contextForm;

		setBounds(100, 100, 349, 148);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		contentPanel.setLayout(null);

		JLabel lblConnectOption = new JLabel("IP:Port");
		lblConnectOption.setBounds(28, 24, 95, 15);
		contentPanel.add(lblConnectOption);

		textField_IP = new JTextField("127.0.0.1");
		textField_IP.setBounds(109, 21, 110, 21);
		contentPanel.add(textField_IP);

		textField_Port = new JTextField("9090");
		textField_Port.setBounds(229, 21, 60, 21);
		contentPanel.add(textField_Port);

		JButton btnConfirm = new JButton("Confirm");
		btnConfirm.setBounds(172, 64, 93, 23);
		contentPanel.add(btnConfirm);
		btnConfirm.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				String ConStr = textField_IP.getText().trim() + ":" + textField_Port.getText().trim();
				if (CLReader.CreateTcpConn(ConStr, ContextForm)) {
					// Set only after CreateTcpConn returns true, so a failed attempt leaves the
					// previous ConnID in place.
					SingleMainForm.ConnID = ConStr;
					JOptionPane.showMessageDialog(null, "Success!", "Connect", JOptionPane.INFORMATION_MESSAGE);
					close();
				} else {
					JOptionPane.showMessageDialog(null, "Failure!" + ConStr, "Connect", JOptionPane.ERROR_MESSAGE);
				}
			}
		});
	}

	/**
	 * Only hides the dialog; the connection it opened stays registered.
	 */
	protected void close() {
		setVisible(false);
	}
}
