/*
 * A Swing dialog for choosing which of 32 reader frequency channels are enabled. On first display
 * it asks the reader (through RFID_Option and the connection id held in SingleMainForm.ConnID) for
 * its current channel list and ticks the matching boxes. OK turns the ticked boxes back into a
 * channel-index list, sends it to the reader, and shows the reply in a message box. Check box N
 * always stands for channel index N, from 0 to 31, in both directions, so the index order must
 * stay the same in the open handler, the OK handler and the layout.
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

public class SettingWorkingFrequency2 extends JDialog {

	private final JPanel contentPanel = new JPanel();

	/**
	 * Launches the dialog on its own for testing; any exception from building or showing it is
	 * only printed.
	 */
	public static void main(String[] args) {
		try {
			SettingWorkingFrequency2 dialog = new SettingWorkingFrequency2();
			// The constructor sets no close operation, so the window-close behaviour is chosen
			// here by whoever creates the dialog.
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);			
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Create the dialog.
	 */
	public SettingWorkingFrequency2() {
		setTitle("Working Frequency");
		// The size fits four 78-pixel check box columns starting at x=29 and eight rows ending
		// near y=300, with the button row below them.
		setBounds(100, 100, 394, 417);

		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		// A null layout means every check box is placed only by its own setBounds, so a new box
		// needs explicit coordinates.
		contentPanel.setLayout(null);
		
		// The boxes run left to right and then top to bottom in a 4-by-8 grid, with labels
		// stepping by 0.25 along each row. Boxes 0 to 15 run from 840.625 to 844.375 and boxes 16
		// to 31 from 920.625 to 924.375. Each is a local variable that the anonymous listeners
		// below capture, so none of them may be reassigned.
		JCheckBox checkBox = new JCheckBox("840.625");
		checkBox.setBounds(29, 24, 78, 23);
		contentPanel.add(checkBox);
		
		JCheckBox checkBox_1 = new JCheckBox("840.875");
		checkBox_1.setBounds(109, 24, 78, 23);
		contentPanel.add(checkBox_1);
		
		JCheckBox checkBox_2 = new JCheckBox("841.125");
		checkBox_2.setBounds(189, 24, 78, 23);
		contentPanel.add(checkBox_2);
		
		JCheckBox checkBox_3 = new JCheckBox("841.375");
		checkBox_3.setBounds(269, 24, 78, 23);
		contentPanel.add(checkBox_3);
		
		JCheckBox checkBox_4 = new JCheckBox("841.625");
		checkBox_4.setBounds(29, 63, 78, 23);
		contentPanel.add(checkBox_4);
		
		JCheckBox checkBox_5 = new JCheckBox("841.875");
		checkBox_5.setBounds(109, 63, 78, 23);
		contentPanel.add(checkBox_5);
		
		JCheckBox checkBox_6 = new JCheckBox("842.125");
		checkBox_6.setBounds(189, 63, 78, 23);
		contentPanel.add(checkBox_6);
		
		JCheckBox checkBox_7 = new JCheckBox("842.375");
		checkBox_7.setBounds(269, 63, 78, 23);
		contentPanel.add(checkBox_7);
		
		JCheckBox checkBox_8 = new JCheckBox("842.625");
		checkBox_8.setBounds(29, 104, 78, 23);
		contentPanel.add(checkBox_8);
		
		JCheckBox checkBox_9 = new JCheckBox("842.875");
		checkBox_9.setBounds(109, 104, 78, 23);
		contentPanel.add(checkBox_9);
		
		JCheckBox checkBox_10 = new JCheckBox("843.125");
		checkBox_10.setBounds(189, 104, 78, 23);
		contentPanel.add(checkBox_10);
		
		JCheckBox checkBox_11 = new JCheckBox("843.375");
		checkBox_11.setBounds(269, 104, 78, 23);
		contentPanel.add(checkBox_11);
		
		JCheckBox checkBox_12 = new JCheckBox("843.625");
		checkBox_12.setBounds(29, 142, 78, 23);
		contentPanel.add(checkBox_12);
		
		JCheckBox checkBox_13 = new JCheckBox("843.875");
		checkBox_13.setBounds(109, 142, 78, 23);
		contentPanel.add(checkBox_13);
		
		JCheckBox checkBox_14 = new JCheckBox("844.125");
		checkBox_14.setBounds(189, 142, 78, 23);
		contentPanel.add(checkBox_14);
		
		JCheckBox checkBox_15 = new JCheckBox("844.375");
		checkBox_15.setBounds(269, 142, 78, 23);
		contentPanel.add(checkBox_15);
		
		// The second frequency band starts here at index 16; the index, not the label, is what is
		// sent to the reader and read back.
		JCheckBox checkBox_16 = new JCheckBox("920.625");
		checkBox_16.setBounds(29, 182, 78, 23);
		contentPanel.add(checkBox_16);
		
		JCheckBox checkBox_17 = new JCheckBox("920.875");
		checkBox_17.setBounds(109, 182, 78, 23);
		contentPanel.add(checkBox_17);
		
		JCheckBox checkBox_18 = new JCheckBox("921.125");
		checkBox_18.setBounds(189, 182, 78, 23);
		contentPanel.add(checkBox_18);
		
		JCheckBox checkBox_19 = new JCheckBox("921.375");
		checkBox_19.setBounds(269, 182, 78, 23);
		contentPanel.add(checkBox_19);
		
		JCheckBox checkBox_20 = new JCheckBox("921.625");
		checkBox_20.setBounds(29, 221, 78, 23);
		contentPanel.add(checkBox_20);
		
		JCheckBox checkBox_21 = new JCheckBox("921.875");
		checkBox_21.setBounds(109, 221, 78, 23);
		contentPanel.add(checkBox_21);
		
		JCheckBox checkBox_22 = new JCheckBox("922.125");
		checkBox_22.setBounds(189, 221, 78, 23);
		contentPanel.add(checkBox_22);
		
		JCheckBox checkBox_23 = new JCheckBox("922.375");
		checkBox_23.setBounds(269, 221, 78, 23);
		contentPanel.add(checkBox_23);
		
		JCheckBox checkBox_24 = new JCheckBox("922.625");
		checkBox_24.setBounds(29, 262, 78, 23);
		contentPanel.add(checkBox_24);
		
		JCheckBox checkBox_25 = new JCheckBox("922.875");
		checkBox_25.setBounds(109, 262, 78, 23);
		contentPanel.add(checkBox_25);
		
		JCheckBox checkBox_26 = new JCheckBox("923.125");
		checkBox_26.setBounds(189, 262, 78, 23);
		contentPanel.add(checkBox_26);
		
		JCheckBox checkBox_27 = new JCheckBox("923.375");
		checkBox_27.setBounds(269, 262, 78, 23);
		contentPanel.add(checkBox_27);
		
		JCheckBox checkBox_28 = new JCheckBox("923.625");
		checkBox_28.setBounds(29, 300, 78, 23);
		contentPanel.add(checkBox_28);
		
		JCheckBox checkBox_29 = new JCheckBox("923.875");
		checkBox_29.setBounds(109, 300, 78, 23);
		contentPanel.add(checkBox_29);
		
		JCheckBox checkBox_30 = new JCheckBox("924.125");
		checkBox_30.setBounds(189, 300, 78, 23);
		contentPanel.add(checkBox_30);
		
		JCheckBox checkBox_31 = new JCheckBox("924.375");
		checkBox_31.setBounds(269, 300, 78, 23);
		contentPanel.add(checkBox_31);
		
		JPanel buttonPane = new JPanel();
		buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
		getContentPane().add(buttonPane, BorderLayout.SOUTH);
		
		JButton okButton = new JButton("OK");
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Fires on each click and on Enter, because this button is the root pane's
				// default. Boxes are tested in index order, so the list is always ascending no
				// matter what order they were ticked in.
				String sendParam = "";
				StringBuilder sb = new StringBuilder();
				// Each ticked box adds its index and a comma. For example, ticking 840.625 and
				// 920.625 builds "0,16,".
				if(checkBox.isSelected())
					sb.append("0").append(",");
				if(checkBox_1.isSelected())
					sb.append("1").append(",");
				if(checkBox_2.isSelected())
					sb.append("2").append(",");
				if(checkBox_3.isSelected())
					sb.append("3").append(",");
				if(checkBox_4.isSelected())
					sb.append("4").append(",");
				if(checkBox_5.isSelected())
					sb.append("5").append(",");
				if(checkBox_6.isSelected())
					sb.append("6").append(",");
				if(checkBox_7.isSelected())
					sb.append("7").append(",");
				if(checkBox_8.isSelected())
					sb.append("8").append(",");
				if(checkBox_9.isSelected())
					sb.append("9").append(",");
				if(checkBox_10.isSelected())
					sb.append("10").append(",");
				if(checkBox_11.isSelected())
					sb.append("11").append(",");
				if(checkBox_12.isSelected())
					sb.append("12").append(",");
				if(checkBox_13.isSelected())
					sb.append("13").append(",");
				if(checkBox_14.isSelected())
					sb.append("14").append(",");
				if(checkBox_15.isSelected())
					sb.append("15").append(",");
				if(checkBox_16.isSelected())
					sb.append("16").append(",");
				if(checkBox_17.isSelected())
					sb.append("17").append(",");
				if(checkBox_18.isSelected())
					sb.append("18").append(",");
				if(checkBox_19.isSelected())
					sb.append("19").append(",");
				if(checkBox_20.isSelected())
					sb.append("20").append(",");
				if(checkBox_21.isSelected())
					sb.append("21").append(",");
				if(checkBox_22.isSelected())
					sb.append("22").append(",");
				if(checkBox_23.isSelected())
					sb.append("23").append(",");
				if(checkBox_24.isSelected())
					sb.append("24").append(",");
				if(checkBox_25.isSelected())
					sb.append("25").append(",");
				if(checkBox_26.isSelected())
					sb.append("26").append(",");
				if(checkBox_27.isSelected())
					sb.append("27").append(",");
				if(checkBox_28.isSelected())
					sb.append("28").append(",");
				if(checkBox_29.isSelected())
					sb.append("29").append(",");
				if(checkBox_30.isSelected())
					sb.append("30").append(",");
				if(checkBox_31.isSelected())
					sb.append("31").append(",");
				
				// The index list, which ends in a comma, is passed through Helper_String.trimEnd
				// with ',' and then prefixed with the fixed "0|" part. With no box ticked the list
				// part is built from an empty string.
				sendParam += "0|" + Helper_String.trimEnd(sb.toString(), ',');
				String rtStr = null;
				try {
					// A blocking call made on the event thread, so the dialog stays unresponsive
					// until the reader answers. If it is interrupted, rtStr stays null and that
					// null is what the message box receives.
					rtStr = RFID_Option.SetReaderWorkFrequency(SingleMainForm.ConnID, sendParam);
				} catch (InterruptedException ex) {
					ex.printStackTrace();
				}
				// The reader's reply string is shown as-is; nothing here checks it for success
				// before reporting.
				JOptionPane.showMessageDialog(null, rtStr, "Result", JOptionPane.INFORMATION_MESSAGE);
			}
		});
		// The action command strings are set, but neither listener reads them.
		okButton.setActionCommand("OK");
		buttonPane.add(okButton);
		getRootPane().setDefaultButton(okButton);
		
		JButton cancelButton = new JButton("Cancel");
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Cancel only hides the dialog and sends nothing, so any ticks made since opening
				// are not applied to the reader.
				close();
			}
		});
		cancelButton.setActionCommand("Cancel");
		buttonPane.add(cancelButton);

		addWindowListener(new WindowAdapter() {
			// windowOpened fires only the first time this window is shown, so showing the same
			// instance again after close does not re-read the reader.
			public void windowOpened(WindowEvent e) {
				String rtStr = null;
				
				try {
					rtStr = RFID_Option.GetReaderWorkFrequency(SingleMainForm.ConnID);
				} catch (InterruptedException ex) {
					ex.printStackTrace();
				}
				
				// The reply is expected as fields separated by "|", with the second field a comma
				// list of indices. For example, a reply "a|0,16" ticks 840.625 and 920.625. A
				// reply with no "|" falls to the else branch.
				String[] rt = rtStr.split("\\|");
				if(rt.length > 1){							
					String[] chs = rt[1].split(",");
					
					// Boxes are only ever set, never cleared, so unticked boxes rely on each new
					// dialog starting empty. Items that match no index from 0 to 31, such as
					// blanks or padded numbers, are ignored.
					for (String item : chs) {
						if(item.equals("0"))
							checkBox.setSelected(true);
						if(item.equals("1"))
							checkBox_1.setSelected(true);
						if(item.equals("2"))
							checkBox_2.setSelected(true);
						if(item.equals("3"))
							checkBox_3.setSelected(true);
						if(item.equals("4"))
							checkBox_4.setSelected(true);
						if(item.equals("5"))
							checkBox_5.setSelected(true);
						if(item.equals("6"))
							checkBox_6.setSelected(true);
						if(item.equals("7"))
							checkBox_7.setSelected(true);
						if(item.equals("8"))
							checkBox_8.setSelected(true);
						if(item.equals("9"))
							checkBox_9.setSelected(true);
						if(item.equals("10"))
							checkBox_10.setSelected(true);
						if(item.equals("11"))
							checkBox_11.setSelected(true);
						if(item.equals("12"))
							checkBox_12.setSelected(true);
						if(item.equals("13"))
							checkBox_13.setSelected(true);
						if(item.equals("14"))
							checkBox_14.setSelected(true);
						if(item.equals("15"))
							checkBox_15.setSelected(true);
						if(item.equals("16"))
							checkBox_16.setSelected(true);
						if(item.equals("17"))
							checkBox_17.setSelected(true);
						if(item.equals("18"))
							checkBox_18.setSelected(true);
						if(item.equals("19"))
							checkBox_19.setSelected(true);
						if(item.equals("20"))
							checkBox_20.setSelected(true);
						if(item.equals("21"))
							checkBox_21.setSelected(true);
						if(item.equals("22"))
							checkBox_22.setSelected(true);
						if(item.equals("23"))
							checkBox_23.setSelected(true);
						if(item.equals("24"))
							checkBox_24.setSelected(true);
						if(item.equals("25"))
							checkBox_25.setSelected(true);
						if(item.equals("26"))
							checkBox_26.setSelected(true);
						if(item.equals("27"))
							checkBox_27.setSelected(true);
						if(item.equals("28"))
							checkBox_28.setSelected(true);
						if(item.equals("29"))
							checkBox_29.setSelected(true);
						if(item.equals("30"))
							checkBox_30.setSelected(true);
						if(item.equals("31"))
							checkBox_31.setSelected(true);
					}
				} else {
					// With no list field, the whole reply is shown instead, so the user sees the
					// reader's message and all boxes stay unticked.
					JOptionPane.showMessageDialog(null, rtStr, "Result", JOptionPane.INFORMATION_MESSAGE);
				}
			}
		});
	}

	//#region Private Method

	/**
	 * Close this dialog
	 */
	private void close(){
		// Hides rather than disposes, so the same instance keeps its check box states and can be
		// shown again by the caller.
		this.setVisible(false);
	}
	//#endregion
}
