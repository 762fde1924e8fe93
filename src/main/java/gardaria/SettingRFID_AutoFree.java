/*
 * A dialog for the reader's auto-idle setting, read and written through RFID_Option on the
 * connection in SingleMainForm.ConnID. On open and on Get it reads "state|time" and loads the
 * on-off combo box and the free-time field. Set builds the parameter from the combo index and the
 * field and shows the reader's reply in a message box. The free time is entered in units of 10 ms,
 * as the label shows.
 */
package gardaria;

import SelroNia.RFID_Option;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public class SettingRFID_AutoFree extends JDialog {

	private final JPanel contentPanel = new JPanel();
	private JTextField tbx_FreeTime;

	public static void main(String[] args) {
		try {
			SettingRFID_AutoFree dialog = new SettingRFID_AutoFree();
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public SettingRFID_AutoFree() {
		setTitle("Auto Free");
		setBounds(100, 100, 424, 311);getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		contentPanel.setLayout(null);
		
		JLabel lblOnoff = new JLabel("on-off:");
		lblOnoff.setBounds(55, 45, 54, 15);
		contentPanel.add(lblOnoff);
		
		// The item index is the on-off value sent and received: 0 is Close, 1 is Open.
		final JComboBox comboBox = new JComboBox();
		comboBox.addItem("Close");
		comboBox.addItem("Open");
		comboBox.setBounds(101, 42, 61, 21);
		contentPanel.add(comboBox);
		
		JLabel lblFreetime = new JLabel("Freetime:");
		lblFreetime.setBounds(172, 45, 73, 15);
		contentPanel.add(lblFreetime);
		
		tbx_FreeTime = new JTextField();
		// Defaults to 0 until a read replaces it. A value of 50 means 500 ms, given the ×10ms
		// label.
		tbx_FreeTime.setText("0");
		tbx_FreeTime.setBounds(250, 42, 36, 21);
		contentPanel.add(tbx_FreeTime);
		tbx_FreeTime.setColumns(10);
		
		JLabel lblms = new JLabel("×10ms");
		lblms.setBounds(296, 45, 54, 15);
		contentPanel.add(lblms);
		
		JPanel panel = new JPanel();
		panel.setBorder(BorderFactory.createTitledBorder("Notice："));
		panel.setBounds(45, 70, 353, 151);
		contentPanel.add(panel);
		panel.setLayout(null);
		
		JLabel lblReaderForReading = new JLabel("Reader for reading labels on the successive");
		lblReaderForReading.setBounds(45, 25, 298, 15);
		panel.add(lblReaderForReading);
		
		JLabel lblRoundsOfNo = new JLabel("rounds of no identification tag Reader automatically");
		lblRoundsOfNo.setBounds(23, 47, 320, 15);
		panel.add(lblRoundsOfNo);
		
		JLabel lblEnteredIntoA = new JLabel("entered into a period of idle state to save power ");
		lblEnteredIntoA.setBounds(23, 72, 320, 15);
		panel.add(lblEnteredIntoA);
		
		JLabel lblConsumptionFreeTime = new JLabel("consumption, free time after a timeout, automatic");
		lblConsumptionFreeTime.setBounds(23, 97, 320, 15);
		panel.add(lblConsumptionFreeTime);
		
		JLabel lblBackIntoThe = new JLabel("back into the reading card Reader.");
		lblBackIntoThe.setBounds(23, 122, 320, 15);
		panel.add(lblBackIntoThe);
		
		JButton btnGet = new JButton("Get");
		btnGet.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				String rtStr = null;
				try {
					rtStr = RFID_Option.GetReaderAutoSleepParam(SingleMainForm.ConnID);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				// The split is on a regex, so the pipe must be escaped. A reply of "1|50" selects
				// Open and shows 50. A reply without exactly two fields changes nothing. A
				// non-numeric first field throws NumberFormatException, and an index outside 0 to
				// 1 is rejected by setSelectedIndex.
				String[] varStr = rtStr.split("\\|");
				if (varStr.length==2) {
					comboBox.setSelectedIndex(Integer.valueOf(varStr[0]));
					tbx_FreeTime.setText(varStr[1]);
				}
			}
		});
		
		
		btnGet.setBounds(69, 231, 93, 23);
		contentPanel.add(btnGet);
		
		JButton btnSet = new JButton("Set");
		btnSet.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				String sendParam = "";
				// Close sends just "0" and ignores the time field. Open with time 50 sends
				// "1|1,50", a different format from the "state|time" reply read above.
				if (comboBox.getSelectedIndex()==0) {
					sendParam+=comboBox.getSelectedIndex();
				}
				else {
					sendParam+=comboBox.getSelectedIndex()+"|1,"+tbx_FreeTime.getText().trim();
				}
				String rtStr = null;
				try {
					// The reader's reply string is shown as-is. If the call is interrupted, no
					// message box appears.
					rtStr = RFID_Option.SetReaderAutoSleepParam(SingleMainForm.ConnID, sendParam);
					JOptionPane.showMessageDialog( null, rtStr,"Result",JOptionPane.PLAIN_MESSAGE);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
			}
		});
		
		
		btnSet.setBounds(246, 231, 93, 23);
		contentPanel.add(btnSet);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowActivated(WindowEvent e) {
			}
			@Override
			public void windowOpened(WindowEvent e) {
				// Performs the same read as Get, so the fields show the reader's current values as
				// soon as the dialog opens.
				String rtStr = null;
				try {
					rtStr = RFID_Option.GetReaderAutoSleepParam(SingleMainForm.ConnID);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				String[] varStr = rtStr.split("\\|");
				if (varStr.length==2) {
					comboBox.setSelectedIndex(Integer.valueOf(varStr[0]));
					tbx_FreeTime.setText(varStr[1]);
				}
			}
		});
	}

}
