/*
 * Shows sixteen checkboxes, reads the reader's current selection when the dialog first opens, and
 * writes the chosen set back when OK is pressed. Checkbox cN stands for index N, and both
 * listeners translate between that index and the reply or request text, so the label order and the
 * index numbering must stay aligned. GetReaderWorkFrequency runs in windowOpened and
 * SetReaderWorkFrequency in the OK handler, both through RFID_Option with the connection id read
 * from SingleMainForm.ConnID, which must already be set. Results appear as message boxes, and the
 * only state the dialog keeps is the checkbox states.
 */
package gardaria;

import SelroNia.Helper.Helper_String;
import SelroNia.RFID_Option;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class SettingWorkingFrequency extends JDialog {
	/**
	 * Center panel holding the checkboxes; its layout is null, so every child needs explicit
	 * bounds or it will not appear.
	 */
	private final JPanel contentPanel = new JPanel();

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		// Standalone entry point; DISPOSE_ON_CLOSE frees the dialog when its window is closed,
		// while the Cancel button only hides it.
		try {
			SettingWorkingFrequency dialog = new SettingWorkingFrequency();
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Create the dialog.
	 */
	public SettingWorkingFrequency() {

		this.setTitle("Working Frequency");
		setBounds(100, 100, 394, 263);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		// Absolute positioning puts the boxes on a 4 by 4 grid with x at 29, 109, 189, 269 and
		// rows at y 24, 63, 104, 142, so cN sits at row N/4, column N%4; for example c6 is row 1,
		// column 2 at (189, 63).
		contentPanel.setLayout(null);

		// Labels run from 920.625 to 924.375 in steps of 0.25; the value sent for a box is its
		// index, not its label.
		final JCheckBox c0 = new JCheckBox("920.625");
		c0.setBounds(29, 24, 78, 23);
		contentPanel.add(c0);

		final JCheckBox c1 = new JCheckBox("920.875");
		c1.setBounds(109, 24, 78, 23);
		contentPanel.add(c1);

		final JCheckBox c2 = new JCheckBox("921.125");
		c2.setBounds(189, 24, 78, 23);
		contentPanel.add(c2);

		final JCheckBox c3 = new JCheckBox("921.375");
		c3.setBounds(269, 24, 78, 23);
		contentPanel.add(c3);

		final JCheckBox c4 = new JCheckBox("921.625");
		c4.setBounds(29, 63, 78, 23);
		contentPanel.add(c4);

		final JCheckBox c5 = new JCheckBox("921.875");
		c5.setBounds(109, 63, 78, 23);
		contentPanel.add(c5);

		final JCheckBox c6 = new JCheckBox("922.125");
		c6.setBounds(189, 63, 78, 23);
		contentPanel.add(c6);

		final JCheckBox c7 = new JCheckBox("922.375");
		c7.setBounds(269, 63, 78, 23);
		contentPanel.add(c7);

		final JCheckBox c8 = new JCheckBox("922.625");
		c8.setBounds(29, 104, 78, 23);
		contentPanel.add(c8);

		final JCheckBox c9 = new JCheckBox("922.875");
		c9.setBounds(109, 104, 78, 23);
		contentPanel.add(c9);

		final JCheckBox c10 = new JCheckBox("923.125");
		c10.setBounds(189, 104, 78, 23);
		contentPanel.add(c10);

		final JCheckBox c11 = new JCheckBox("923.375");
		c11.setBounds(269, 104, 78, 23);
		contentPanel.add(c11);

		final JCheckBox c12 = new JCheckBox("923.625");
		c12.setBounds(29, 142, 78, 23);
		contentPanel.add(c12);

		final JCheckBox c13 = new JCheckBox("923.875");
		c13.setBounds(109, 142, 78, 23);
		contentPanel.add(c13);

		final JCheckBox c14 = new JCheckBox("924.125");
		c14.setBounds(189, 142, 78, 23);
		contentPanel.add(c14);

		final JCheckBox c15 = new JCheckBox("924.375");
		c15.setBounds(269, 142, 78, 23);
		contentPanel.add(c15);
		{
			JPanel buttonPane = new JPanel();
			buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
			getContentPane().add(buttonPane, BorderLayout.SOUTH);
			{
				JButton okButton = new JButton("OK");
				okButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						// rtStr stays null if the call below is interrupted, and that null is what
						// the message box then shows.
						String rtStr = null;
						String sendParam = "";
						String val = "";
						StringBuilder sb = new StringBuilder();
						
						// Checks run in index order, so the list is always ascending, with each
						// selected index followed by a comma.
						if (c0.isSelected()) {
							val = "0";
							sb.append(val).append(",");
						}
						if (c1.isSelected()) {
							val = "1";
							sb.append(val).append(",");
						}
						if (c2.isSelected()) {
							val = "2";
							sb.append(val).append(",");
						}
						if (c3.isSelected()) {
							val = "3";
							sb.append(val).append(",");
						}
						if (c4.isSelected()) {
							val = "4";
							sb.append(val).append(",");
						}
						if (c5.isSelected()) {
							val = "5";
							sb.append(val).append(",");
						}
						if (c6.isSelected()) {
							val = "6";
							sb.append(val).append(",");
						}
						if (c7.isSelected()) {
							val = "7";
							sb.append(val).append(",");
						}
						if (c8.isSelected()) {
							val = "8";
							sb.append(val).append(",");
						}
						if (c9.isSelected()) {
							val = "9";
							sb.append(val).append(",");
						}
						if (c10.isSelected()) {
							val = "10";
							sb.append(val).append(",");
						}
						if (c11.isSelected()) {
							val = "11";
							sb.append(val).append(",");
						}
						if (c12.isSelected()) {
							val = "12";
							sb.append(val).append(",");
						}
						if (c13.isSelected()) {
							val = "13";
							sb.append(val).append(",");
						}
						if (c14.isSelected()) {
							val = "14";
							sb.append(val).append(",");
						}
						if (c15.isSelected()) {
							val = "15";
							sb.append(val).append(",");
						}

						// Worked example: with c1, c3 and c10 ticked, sb holds "1,3,10," before
						// Helper_String.trimEnd is applied with ','; that result follows the fixed
						// "0|" prefix. With nothing ticked, the prefix is followed by trimEnd of
						// an empty string.
						sendParam = sendParam + "0" + "|"
								+ Helper_String.trimEnd(sb.toString(), ',');
						
						try {
							rtStr = RFID_Option.SetReaderWorkFrequency(
									SingleMainForm.ConnID, sendParam);
						} catch (InterruptedException e1) {
							e1.printStackTrace();
						}
						// A null parent centers the box on the screen rather than over the dialog;
						// the dialog stays open after OK.
						JOptionPane.showMessageDialog(null, rtStr, "Result",
								JOptionPane.INFORMATION_MESSAGE);
					}
				});
				okButton.setActionCommand("OK");
				buttonPane.add(okButton);
				// As the default button, OK fires when Enter is pressed in the dialog.
				getRootPane().setDefaultButton(okButton);
			}
			{
				JButton cancelButton = new JButton("Cancel");
				cancelButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						// Hides without disposing, so the same instance can be shown again with
						// its checkbox states intact.
						close();
					}
				});
				cancelButton.setActionCommand("Cancel");
				buttonPane.add(cancelButton);
			}
		}
		
		// windowOpened fires only the first time the window becomes visible, so the reader is
		// queried once per dialog instance, not on each re-show.
		this.addWindowListener(new WindowAdapter() {
			@Override
			public void windowOpened(WindowEvent e) {

				String rtStr = null;
				try {
					rtStr = RFID_Option
							.GetReaderWorkFrequency(SingleMainForm.ConnID);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				// The expected reply is fields separated by '|', the second a comma list of
				// indexes; "0|2,5" ticks c2 and c5. Fields after the second are ignored.
				String varStr[] = rtStr.split("\\|");
				if (varStr.length > 1) {
					// Matching is exact string equality, so an item such as " 2" or "16" selects
					// nothing; boxes are only ever ticked here, never cleared.
					for (String item : varStr[1].split(",")) {
						if (item.equals("0")) {
							c0.setSelected(true);
						}
						if (item.equals("1")) {
							c1.setSelected(true);
						}
						if (item.equals("2")) {
							c2.setSelected(true);
						}
						if (item.equals("3")) {
							c3.setSelected(true);
						}
						if (item.equals("4")) {
							c4.setSelected(true);
						}
						if (item.equals("5")) {
							c5.setSelected(true);
						}
						if (item.equals("6")) {
							c6.setSelected(true);
						}
						if (item.equals("7")) {
							c7.setSelected(true);
						}
						if (item.equals("8")) {
							c8.setSelected(true);
						}
						if (item.equals("9")) {
							c9.setSelected(true);
						}
						if (item.equals("10")) {
							c10.setSelected(true);
						}
						if (item.equals("11")) {
							c11.setSelected(true);
						}
						if (item.equals("12")) {
							c12.setSelected(true);
						}
						if (item.equals("13")) {
							c13.setSelected(true);
						}
						if (item.equals("14")) {
							c14.setSelected(true);
						}
						if (item.equals("15")) {
							c15.setSelected(true);
						}
					}
				}else {
					// A reply without a second field is shown as is, leaving every box unticked;
					// "0|" also lands here because split drops trailing empty strings.
					JOptionPane.showMessageDialog(null, rtStr, "Result",
							JOptionPane.INFORMATION_MESSAGE);
				}
			}
		});
	}

	
	/**
	 * Called only from Cancel.
	 */
	private void close() {
		setVisible(false);
	}
}
