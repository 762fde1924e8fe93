/*
 * A dialog that reads the reader's general-purpose input states over the connection in
 * SingleMainForm.ConnID and shows them as four colored buttons. Get requests the state string from
 * Param_Set.GetReaderGPIState and splits it into "input,level" pairs. Each pair for inputs 1 to 4
 * recolors the matching button.
 */
package gardaria;

import SelroNia.Param_Set;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class SettingGetGPI extends JDialog {

	private final JPanel contentPanel = new JPanel();


	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		try {
			SettingGetGPI dialog = new SettingGetGPI();
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Create the dialog.
	 */
	public SettingGetGPI() {
		setTitle("GPI State");
		
		setBounds(100, 100, 371, 196);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		contentPanel.setLayout(null);
		
		JPanel panel = new JPanel();
		panel.setBorder(BorderFactory.createTitledBorder("GPI State:"));
		panel.setBounds(10, 10, 331, 77);
		contentPanel.add(panel);
		panel.setLayout(null);
		
		JLabel lblLevel = new JLabel("Level:");
		lblLevel.setBounds(29, 32, 54, 15);
		panel.add(lblLevel);
		
		JLabel label_1 = new JLabel("1");
		label_1.setBounds(154, 10, 13, 15);
		panel.add(label_1);
		
		JLabel label_2 = new JLabel("2");
		label_2.setBounds(186, 10, 18, 15);
		panel.add(label_2);
		
		JLabel label_3 = new JLabel("3");
		label_3.setBounds(213, 10, 18, 15);
		panel.add(label_3);
		
		JLabel label_4 = new JLabel("4");
		label_4.setBounds(244, 10, 18, 15);
		panel.add(label_4);
		
		// b1 to b4 act as indicators for inputs 1 to 4 under the number labels. They start blue;
		// after Get, a "0" level turns a button gray.
		final JButton b1 = new JButton("");
		b1.setBackground(Color.BLUE);
		b1.setForeground(Color.BLUE);
		b1.setBounds(149, 32, 18, 19);
		panel.add(b1);
		
		final JButton b2 = new JButton("");
		b2.setBackground(Color.BLUE);
		b2.setForeground(Color.BLUE);
		b2.setBounds(181, 33, 18, 19);
		panel.add(b2);
		
		final JButton b3 = new JButton("");
		b3.setBackground(Color.BLUE);
		b3.setForeground(Color.BLUE);
		b3.setBounds(209, 33, 18, 19);
		panel.add(b3);
		
		final JButton b4 = new JButton("");
		b4.setBackground(Color.BLUE);
		b4.setForeground(Color.BLUE);
		b4.setBounds(239, 33, 18, 19);
		panel.add(b4);
		
		JLabel lblRedAsThe = new JLabel("red as the high level,blue as the low level.");
		lblRedAsThe.setBounds(48, 97, 278, 15);
		contentPanel.add(lblRedAsThe);
		
		JButton btnGet = new JButton("Get");
		
		btnGet.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				String rtParam = null;
				try {
					// An InterruptedException here is only printed, and parsing then runs on a
					// null rtParam.
					rtParam = Param_Set.GetReaderGPIState(SingleMainForm.ConnID);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				// The reply is "&"-separated pairs. For "1,0&2,1&3,0&4,1", b1 and b3 turn gray and
				// b2 and b4 turn red. Items without exactly one comma, and input numbers other
				// than 1 to 4, are ignored.
				String[] arrParam = rtParam.split("&");
				for (String item : arrParam) {
					String[] arrItem = item.split(",");
					if (arrItem.length == 2) {
						if (arrItem[0].equals("1")) {
							// Only the exact level "0" counts as low; any other value, not just
							// "1", shows red.
							if (arrItem[1].equals("0")) {
								b1.setBackground(Color.gray);
							}
							else {
								b1.setBackground(Color.red);
							}
						}
						if (arrItem[0].equals("2")) {
							if (arrItem[1].equals("0")) {
								b2.setBackground(Color.gray);
							}
							else {
								b2.setBackground(Color.red);
							}
						}
						if (arrItem[0].equals("3")) {
							if (arrItem[1].equals("0")) {
								b3.setBackground(Color.gray);
							}
							else {
								b3.setBackground(Color.red);
							}
						}
						if (arrItem[0].equals("4")) {
							if (arrItem[1].equals("0")) {
								b4.setBackground(Color.gray);
							}
							else {
								b4.setBackground(Color.red);
							}
						}
					}
					
				}
			}
		});
		
		
		// Null layout on contentPanel, so the button is placed only by these bounds.
		btnGet.setBounds(219, 122, 93, 23);
		contentPanel.add(btnGet);
	}
}
