/*
 * Shows a check box for each tag-table column, preset from SingleMainForm.TableShowColumnIndex. OK
 * copies every box back into that array and hides the dialog. Cancel only hides it and leaves the
 * array unchanged.
 */
package gardaria;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * One check box per column of the tag table. OK writes them to SingleMainForm.TableShowColumnIndex,
 * which the main window applies when it regains focus.
 */
public class TableShowOption extends JDialog {

	private final JPanel contentPanel = new JPanel();

	// The main window's column order.
	private static final String[] titleName = { "Type", "EPC", "TID", "UserData", "ReserveData", "TotalCount",
			"ANT1", "ANT2", "ANT3", "ANT4", "ANT5", "ANT6", "ANT7", "ANT8", "RSSI", "Frequency", "Phase", "ReadTime" };

	/**
	 * The array is sized from titleName, so TableShowColumnIndex must hold at least 18 entries or
	 * the loops index past its end.
	 */
	private JCheckBox[] checkBoxes = new JCheckBox[titleName.length];

	/**
	 * main opens the dialog on its own, but it still reads SingleMainForm's static array.
	 */
	public static void main(String[] args) {
		try {
			TableShowOption dialog = new TableShowOption();
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public TableShowOption() {
		setTitle("Select Column");
		setBounds(100, 100, 349, 310);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		contentPanel.setLayout(null);

		// Two columns of nine.
		for (int i = 0; i < titleName.length; i++) {
			checkBoxes[i] = new JCheckBox(titleName[i], SingleMainForm.TableShowColumnIndex[i]);
			// i / 9 picks the column and i % 9 the row: i = 10 lands at x 178, y 34.
			checkBoxes[i].setBounds(28 + (i / 9) * 150, 10 + (i % 9) * 24, 140, 21);
			contentPanel.add(checkBoxes[i]);
		}

		JButton btnOK = new JButton("OK");
		btnOK.setBounds(51, 235, 93, 23);
		contentPanel.add(btnOK);
		btnOK.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				for (int i = 0; i < checkBoxes.length; i++) {
					SingleMainForm.TableShowColumnIndex[i] = checkBoxes[i].isSelected();
				}
				close();
			}
		});

		JButton btnCancel = new JButton("Cancel");
		btnCancel.setBounds(172, 235, 93, 23);
		contentPanel.add(btnCancel);
		btnCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				close();
			}
		});
	}

	/**
	 * Hides rather than disposes, so the dialog object and its boxes stay in place.
	 */
	protected void close() {
		setVisible(false);
	}
}
