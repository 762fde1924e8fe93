package gardaria;

import SelroNia.CLReader;
import SelroNia.Connect.BaseConnect;
import SelroNia.Helper.Helper_String;
import SelroNia.Protocol.BaseFrame;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
 * Sends a command typed as hex to the reader at SingleMainForm.ConnID and shows the reply as hex.
 * The command is written as the GPI trigger commands are: control word, length and data, without
 * the 0xAA head and the CRC, e.g. 01000000 for the reader information.
 */
public class SendCommand extends JDialog {

	private final JPanel contentPanel = new JPanel();
	private JTextField textField_Command;
	private JTextArea textArea_Msg;

	public static void main(String[] args) {
		try {
			SendCommand dialog = new SendCommand();
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public SendCommand() {
		setTitle("Custom Send");
		setBounds(100, 100, 520, 300);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		contentPanel.setLayout(null);

		JLabel lblCommand = new JLabel("Command(HEX):");
		lblCommand.setBounds(10, 14, 100, 15);
		contentPanel.add(lblCommand);

		textField_Command = new JTextField();
		textField_Command.setBounds(110, 11, 280, 21);
		contentPanel.add(textField_Command);

		JButton btnSend = new JButton("Send");
		btnSend.setBounds(400, 10, 93, 23);
		contentPanel.add(btnSend);

		textArea_Msg = new JTextArea();
		JScrollPane scroll = new JScrollPane(textArea_Msg);
		scroll.setBounds(10, 45, 483, 200);
		contentPanel.add(scroll);

		btnSend.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				BaseConnect conn = CLReader.HP_CONNECT.get(SingleMainForm.ConnID);
				if (conn == null) {
					JOptionPane.showMessageDialog(null, "Please connect reader first！", "Error", JOptionPane.ERROR_MESSAGE);
					return;
				}
				try {
					byte[] command = Helper_String.hexStringToBytes(textField_Command.getText().replace(" ", ""));
					// Head and a CRC place are added so that the frame parser reads it; sending
					// rebuilds the CRC.
					byte[] frame = new byte[command.length + 3];
					frame[0] = (byte) 0xAA;
					System.arraycopy(command, 0, frame, 1, command.length);
					BaseFrame send = new BaseFrame(frame);
					BaseFrame reply;
					synchronized (conn._LockLastProcessFrame) {
						conn.SendSingleFrame(send);
						textArea_Msg.append("Send: " + Helper_String.PrintHexString(send.GetByteData(conn._Is485)) + "\r\n");
						if (conn.lastProcessFrame == null) {
							conn._LockLastProcessFrame.wait(3000);
						}
						reply = conn.lastProcessFrame;
						conn.lastProcessFrame = null;
					}
					textArea_Msg.append(reply == null ? "No reply.\r\n"
							: "Receive: " + Helper_String.PrintHexString(reply.GetByteData(conn._Is485)) + "\r\n");
				} catch (Exception ex) {
					JOptionPane.showMessageDialog(null, "Command error！", "Error", JOptionPane.ERROR_MESSAGE);
				}
			}
		});
	}
}
