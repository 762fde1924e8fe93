/*
 * A Swing dialog that reads and writes the reader's Wiegand output settings: on/off, format, and
 * transferred content. The Get button and each window activation fetch a three-field reply
 * separated by '|' through Param_Set.GetReaderWG and select the three combos by those indices. Set
 * sends the three selected indices joined by '|' through Param_Set.SetReaderWG and shows the
 * reply. Every call uses SingleMainForm.ConnID.
 */
package gardaria;

import SelroNia.Param_Set;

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
import javax.swing.border.EmptyBorder;

public class SettingSetWG extends JDialog {
	private final JPanel contentPanel = new JPanel();

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		try {
			SettingSetWG dialog = new SettingSetWG();
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Create the dialog.
	 */
	public SettingSetWG() {
		setTitle("Wiegand Setting");
		setBounds(100, 100, 450, 242);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		contentPanel.setLayout(null);
		
		JPanel panel = new JPanel();
		panel.setBorder(BorderFactory.createTitledBorder("Parameter Setting:"));
		panel.setBounds(10, 10, 414, 146);
		contentPanel.add(panel);
		panel.setLayout(null);
		
		JLabel lblOnoff = new JLabel("on-off:");
		lblOnoff.setBounds(30, 39, 68, 15);
		panel.add(lblOnoff);
		
		JLabel lblFormat = new JLabel("Format:");
		lblFormat.setBounds(230, 39, 68, 15);
		panel.add(lblFormat);
		
		JLabel lblTransferContent = new JLabel("Transfer Content:");
		lblTransferContent.setBounds(21, 89, 114, 15);
		panel.add(lblTransferContent);
		
		// The index is the value exchanged with the reader: 0 means OFF and 1 means ON.
		JComboBox comboBox = new JComboBox();
		comboBox.addItem("OFF");
		comboBox.addItem("ON");
		comboBox.setBounds(100, 36, 68, 21);
		panel.add(comboBox);
		
		// Indices 0-2 stand for Wiegand26, Wiegand34 and Wiegand66, in both the reply and the
		// parameter sent.
		JComboBox comboBox_1 = new JComboBox();
		comboBox_1.addItem("Wiegand26");
		comboBox_1.addItem("Wiegand34");
		comboBox_1.addItem("Wiegand66");
		comboBox_1.setBounds(290, 36, 100, 21);
		panel.add(comboBox_1);
		
		// Index 0 stands for the end of the EPC and index 1 for the end of the TID.
		JComboBox comboBox_2 = new JComboBox();
		comboBox_2.addItem("End of the EPC");
		comboBox_2.addItem("End of the TID");
		comboBox_2.setBounds(134, 86, 226, 21);
		panel.add(comboBox_2);
		
		
		JButton btnGet = new JButton("Get");
		btnGet.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String rtParam = null;
				try {
					rtParam=Param_Set.GetReaderWG( SingleMainForm.ConnID);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				// The reply "1|0|1" selects ON, Wiegand26 and End of the TID. A reply with any
				// other field count leaves the combos as they were. A non-numeric field throws
				// NumberFormatException, and an index beyond a combo's rows makes setSelectedIndex
				// throw IllegalArgumentException.
				String[] arrParam = rtParam.split("\\|");
				if (arrParam.length == 3)
				{
					comboBox.setSelectedIndex(Integer.valueOf(arrParam[0]));
					comboBox_1.setSelectedIndex(Integer.valueOf(arrParam[1]));
					comboBox_2.setSelectedIndex(Integer.valueOf(arrParam[2]));
				}
			}
		});
		btnGet.setBounds(65, 166, 93, 23);
		contentPanel.add(btnGet);
		
		JButton btnSet = new JButton("Set");
		btnSet.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String param = "";
				// There are always three fields with no trailing separator, so no trimming is
				// needed. The initial selections give "0|0|0".
				param = (comboBox.getSelectedIndex() + "|" + comboBox_1.getSelectedIndex() + "|" + comboBox_2.getSelectedIndex());
				String rt = null;
				try {
					rt=Param_Set.SetReaderWG( SingleMainForm.ConnID, param);
					// The notice appears only when the call returns normally. An interrupt prints
					// the trace instead.
					JOptionPane.showMessageDialog(null, rt,
					   "Notice", JOptionPane.INFORMATION_MESSAGE);    
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
			}
		});
		btnSet.setBounds(249, 166, 93, 23);
		contentPanel.add(btnSet);
		
		 addWindowListener(new WindowAdapter( ) {
		      // This runs each time the dialog gains focus. A three-field reply replaces any
		      // choices that have not been sent yet.
		      public void windowActivated(WindowEvent arg0) {
		        String rtParam = null;
				try {
					rtParam=Param_Set.GetReaderWG( SingleMainForm.ConnID);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				String[] arrParam = rtParam.split("\\|");
				if (arrParam.length == 3)
				{
					comboBox.setSelectedIndex(Integer.valueOf(arrParam[0]));
					comboBox_1.setSelectedIndex(Integer.valueOf(arrParam[1]));
					comboBox_2.setSelectedIndex(Integer.valueOf(arrParam[2]));
				}
		      }
		    });
	}
}
