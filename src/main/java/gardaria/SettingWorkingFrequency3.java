/*
 * Shows a grid of fifty checkboxes, each labelled with a frequency from 902.750 to 927.250, and
 * lets the user read and write a reader's selected channel set by index. When the window first
 * opens it asks RFID_Option for the current setting and ticks every box whose index appears after
 * the "|" in the reply. OK builds "0|" plus the comma-separated indices of the ticked boxes and
 * sends that through RFID_Option, then shows the raw reply. Both calls use the connection id held
 * in the static SingleMainForm.ConnID at the moment of the call.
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

/**
 * The checkboxes are final locals captured by the anonymous listeners, not fields, so the OK
 * handler and the open handler can reach them only through those closures.
 */
public class SettingWorkingFrequency3 extends JDialog {

	/**
	 * Uses a null layout (set below), so every checkbox is placed only by its own setBounds call.
	 */
	private final JPanel contentPanel = new JPanel();

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		// Standalone entry point; DISPOSE_ON_CLOSE applies only to the instance made here, and the
		// constructor itself sets no close operation.
		try {
			SettingWorkingFrequency3 dialog = new SettingWorkingFrequency3();
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Create the dialog.
	 */
	public SettingWorkingFrequency3() {
		setTitle("Working Frequency");
		// 710 by 381 leaves room for eight 80-pixel columns starting at x=29, with the last box
		// ending at 589+78=667, plus seven rows and the button strip.
		setBounds(100, 100, 710, 381);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		// With a null layout nothing reflows on resize, so moving a box means editing its
		// setBounds numbers.
		contentPanel.setLayout(null);
		
		// Box cN carries label 902.750 + 0.5×N and sits in column N mod 8 at x = 29 + 80×(N mod
		// 8). For example, c20 is labelled 902.750 + 10 = 912.750, in column 4 at x = 349, on the
		// third row at y = 102.
		final JCheckBox c0 = new JCheckBox("902.750");
		c0.setBounds(29, 24, 78, 23);
		contentPanel.add(c0);
		
		final JCheckBox c1 = new JCheckBox("903.250");
		c1.setBounds(109, 24, 78, 23);
		contentPanel.add(c1);
		
		final JCheckBox c2 = new JCheckBox("903.750");
		c2.setBounds(189, 24, 78, 23);
		contentPanel.add(c2);
		
		final JCheckBox c3 = new JCheckBox("904.250");
		c3.setBounds(269, 24, 78, 23);
		contentPanel.add(c3);
		
		final JCheckBox c4 = new JCheckBox("904.750");
		c4.setBounds(349, 24, 78, 23);
		contentPanel.add(c4);
		
		final JCheckBox c5 = new JCheckBox("905.250");
		c5.setBounds(429, 24, 78, 23);
		contentPanel.add(c5);
		
		final JCheckBox c6 = new JCheckBox("905.750");
		c6.setBounds(509, 24, 78, 23);
		contentPanel.add(c6);
		
		final JCheckBox c7 = new JCheckBox("906.250");
		c7.setBounds(589, 24, 78, 23);
		contentPanel.add(c7);
		
		final JCheckBox c8 = new JCheckBox("906.750");
		c8.setBounds(29, 62, 78, 23);
		contentPanel.add(c8);
		
		final JCheckBox c9 = new JCheckBox("907.250");
		c9.setBounds(109, 62, 78, 23);
		contentPanel.add(c9);
		
		final JCheckBox c10 = new JCheckBox("907.750");
		c10.setBounds(189, 62, 78, 23);
		contentPanel.add(c10);
		
		final JCheckBox c11 = new JCheckBox("908.250");
		c11.setBounds(269, 62, 78, 23);
		contentPanel.add(c11);
		
		final JCheckBox c12 = new JCheckBox("908.750");
		c12.setBounds(349, 62, 78, 23);
		contentPanel.add(c12);
		
		final JCheckBox c13 = new JCheckBox("909.250");
		c13.setBounds(429, 62, 78, 23);
		contentPanel.add(c13);
		
		final JCheckBox c14 = new JCheckBox("909.750");
		c14.setBounds(509, 62, 78, 23);
		contentPanel.add(c14);
		
		final JCheckBox c15 = new JCheckBox("910.250");
		c15.setBounds(589, 62, 78, 23);
		contentPanel.add(c15);
		
		final JCheckBox c16 = new JCheckBox("910.750");
		c16.setBounds(29, 102, 78, 23);
		contentPanel.add(c16);
		
		final JCheckBox c17 = new JCheckBox("911.250");
		c17.setBounds(109, 102, 78, 23);
		contentPanel.add(c17);
		
		final JCheckBox c18 = new JCheckBox("911.750");
		c18.setBounds(189, 102, 78, 23);
		contentPanel.add(c18);
		
		final JCheckBox c19 = new JCheckBox("912.250");
		c19.setBounds(269, 102, 78, 23);
		contentPanel.add(c19);
		
		final JCheckBox c20 = new JCheckBox("912.750");
		c20.setBounds(349, 102, 78, 23);
		contentPanel.add(c20);
		
		final JCheckBox c21 = new JCheckBox("913.250");
		c21.setBounds(429, 102, 78, 23);
		contentPanel.add(c21);
		
		final JCheckBox c22 = new JCheckBox("913.750");
		c22.setBounds(509, 102, 78, 23);
		contentPanel.add(c22);
		
		final JCheckBox c23 = new JCheckBox("914.250");
		c23.setBounds(589, 102, 78, 23);
		contentPanel.add(c23);
		
		final JCheckBox c24 = new JCheckBox("914.750");
		c24.setBounds(29, 142, 78, 23);
		contentPanel.add(c24);
		
		final JCheckBox c25 = new JCheckBox("915.250");
		c25.setBounds(109, 142, 78, 23);
		contentPanel.add(c25);
		
		final JCheckBox c26 = new JCheckBox("915.750");
		c26.setBounds(189, 142, 78, 23);
		contentPanel.add(c26);
		
		final JCheckBox c27 = new JCheckBox("916.250");
		c27.setBounds(269, 142, 78, 23);
		contentPanel.add(c27);
		
		final JCheckBox c28 = new JCheckBox("916.750");
		c28.setBounds(349, 142, 78, 23);
		contentPanel.add(c28);
		
		final JCheckBox c29 = new JCheckBox("917.250");
		c29.setBounds(429, 142, 78, 23);
		contentPanel.add(c29);
		
		final JCheckBox c30 = new JCheckBox("917.750");
		c30.setBounds(509, 142, 78, 23);
		contentPanel.add(c30);
		
		final JCheckBox c31 = new JCheckBox("918.250");
		c31.setBounds(589, 142, 78, 23);
		contentPanel.add(c31);

		// Boxes c32 to c49 are created out of index order. Only each variable's bounds and the
		// index tied to it in the two listeners matter, so creation order has no effect. c48 and
		// c49 form a short last row at y=258.
		final JCheckBox c49 = new JCheckBox("927.250");
		c49.setBounds(109, 258, 78, 23);
		contentPanel.add(c49);

		final JCheckBox c48 = new JCheckBox("926.750");
		c48.setBounds(29, 258, 78, 23);
		contentPanel.add(c48);

		final JCheckBox c40 = new JCheckBox("922.750");
		c40.setBounds(29, 218, 78, 23);
		contentPanel.add(c40);

		final JCheckBox c32 = new JCheckBox("918.750");
		c32.setBounds(29, 180, 78, 23);
		contentPanel.add(c32);

		final JCheckBox c33 = new JCheckBox("919.250");
		c33.setBounds(109, 180, 78, 23);
		contentPanel.add(c33);

		final JCheckBox c41 = new JCheckBox("923.250");
		c41.setBounds(109, 218, 78, 23);
		contentPanel.add(c41);

		final JCheckBox c42 = new JCheckBox("923.750");
		c42.setBounds(189, 218, 78, 23);
		contentPanel.add(c42);

		final JCheckBox c34 = new JCheckBox("919.750");
		c34.setBounds(189, 180, 78, 23);
		contentPanel.add(c34);

		final JCheckBox c35 = new JCheckBox("920.250");
		c35.setBounds(269, 180, 78, 23);
		contentPanel.add(c35);

		final JCheckBox c43 = new JCheckBox("924.250");
		c43.setBounds(269, 218, 78, 23);
		contentPanel.add(c43);

		final JCheckBox c44 = new JCheckBox("924.750");
		c44.setBounds(349, 218, 78, 23);
		contentPanel.add(c44);

		final JCheckBox c36 = new JCheckBox("920.750");
		c36.setBounds(349, 180, 78, 23);
		contentPanel.add(c36);

		final JCheckBox c37 = new JCheckBox("921.250");
		c37.setBounds(429, 180, 78, 23);
		contentPanel.add(c37);

		final JCheckBox c45 = new JCheckBox("925.250");
		c45.setBounds(429, 218, 78, 23);
		contentPanel.add(c45);

		final JCheckBox c46 = new JCheckBox("925.750");
		c46.setBounds(509, 218, 78, 23);
		contentPanel.add(c46);

		final JCheckBox c38 = new JCheckBox("921.750");
		c38.setBounds(509, 180, 78, 23);
		contentPanel.add(c38);

		final JCheckBox c39 = new JCheckBox("922.250");
		c39.setBounds(589, 180, 78, 23);
		contentPanel.add(c39);

		final JCheckBox c47 = new JCheckBox("926.250");
		c47.setBounds(589, 218, 78, 23);
		contentPanel.add(c47);

		{
			// The button strip goes in the SOUTH region, below the null-layout grid in CENTER.
			JPanel buttonPane = new JPanel();
			buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
			getContentPane().add(buttonPane, BorderLayout.SOUTH);
			{
				JButton okButton = new JButton("OK");
				okButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent arg0) {
						
						// sendParam starts empty, so the string sent is always "0|" followed by
						// the index list.
						String sendParam = "";
						StringBuilder sb = new StringBuilder();
						// Each box contributes its own suffix as the index. Because the checks run
						// from c0 to c49, the list comes out ascending no matter which order the
						// user ticked the boxes.
						if(c0.isSelected())
						{
							sb.append("0").append(",");
						}
						if(c1.isSelected())
						{
							sb.append("1").append(",");
						}
						if(c2.isSelected())
						{
							sb.append("2").append(",");
						}
						if(c3.isSelected())
						{
							sb.append("3").append(",");
						}
						if(c4.isSelected())
						{
							sb.append("4").append(",");
						}
						if(c5.isSelected())
						{
							sb.append("5").append(",");
						}
						if(c6.isSelected())
						{
							sb.append("6").append(",");
						}
						if(c7.isSelected())
						{
							sb.append("7").append(",");
						}
						if(c8.isSelected())
						{
							sb.append("8").append(",");
						}
						if(c9.isSelected())
						{
							sb.append("9").append(",");
						}
						if(c10.isSelected())
						{
							sb.append("10").append(",");
						}
						if(c11.isSelected())
						{
							sb.append("11").append(",");
						}
				
						if(c12.isSelected())
						{
							sb.append("12").append(",");
						}
						if(c13.isSelected())
						{
							sb.append("13").append(",");
						}
						if(c14.isSelected())
						{
							sb.append("14").append(",");
						}
						if(c15.isSelected())
						{
							sb.append("15").append(",");
						}
						if(c16.isSelected())
						{
							sb.append("16").append(",");
						}
						if(c17.isSelected())
						{
							sb.append("17").append(",");
						}
						if(c18.isSelected())
						{
							sb.append("18").append(",");
						}
						if(c19.isSelected())
						{
							sb.append("19").append(",");
						}
						
						if(c20.isSelected())
						{
							sb.append("20").append(",");
						}
						if(c21.isSelected())
						{
							sb.append("21").append(",");
						}
						if(c22.isSelected())
						{
							sb.append("22").append(",");
						}
						if(c23.isSelected())
						{
							sb.append("23").append(",");
						}
						if(c24.isSelected())
						{
							sb.append("24").append(",");
						}
						if(c25.isSelected())
						{
							sb.append("25").append(",");
						}
						if(c26.isSelected())
						{
							sb.append("26").append(",");
						}
						if(c27.isSelected())
						{
							sb.append("27").append(",");
						}
						
						if(c28.isSelected())
						{
							sb.append("28").append(",");
						}
						if(c29.isSelected())
						{
							sb.append("29").append(",");
						}
						if(c30.isSelected())
						{
							sb.append("30").append(",");
						}
						if(c31.isSelected())
						{
							sb.append("31").append(",");
						}
						if(c32.isSelected())
						{
							sb.append("32").append(",");
						}
						if(c33.isSelected())
						{
							sb.append("33").append(",");
						}
						if(c34.isSelected())
						{
							sb.append("34").append(",");
						}
						if(c35.isSelected())
						{
							sb.append("35").append(",");
						}
						
						
						if(c36.isSelected())
						{
							sb.append("36").append(",");
						}
						if(c37.isSelected())
						{
							sb.append("37").append(",");
						}
						if(c38.isSelected())
						{
							sb.append("38").append(",");
						}
						if(c39.isSelected())
						{
							sb.append("39").append(",");
						}
						if(c40.isSelected())
						{
							sb.append("40").append(",");
						}
						if(c41.isSelected())
						{
							sb.append("41").append(",");
						}
						if(c42.isSelected())
						{
							sb.append("42").append(",");
						}
						if(c43.isSelected())
						{
							sb.append("43").append(",");
						}
						
						if(c44.isSelected())
						{
							sb.append("44").append(",");
						}
						if(c45.isSelected())
						{
							sb.append("45").append(",");
						}
						if(c46.isSelected())
						{
							sb.append("46").append(",");
						}
						if(c47.isSelected())
						{
							sb.append("47").append(",");
						}
						
						if(c48.isSelected())
						{
							sb.append("48").append(",");
						}
						if(c49.isSelected())
						{
							sb.append("49").append(",");
						}
					
						// Every appended index is followed by a comma, so trimEnd receives e.g.
						// "0,2,49," when c0, c2 and c49 are ticked. With nothing ticked it
						// receives the empty string, and the sent value is "0|" plus whatever
						// trimEnd returns for it.
						sendParam = sendParam + "0|" + Helper_String.trimEnd(sb.toString(), ',');

						String rtStr = null;
						try {
							// The call runs synchronously inside the listener on the event
							// dispatch thread. If it throws InterruptedException, the trace is
							// printed and rtStr stays null for the message below.
							rtStr = RFID_Option.SetReaderWorkFrequency(SingleMainForm.ConnID, sendParam);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						// The reply is shown as-is and the dialog stays open, so the user can
						// change the ticks and send again.
						JOptionPane.showMessageDialog(null,rtStr,"Result",JOptionPane.INFORMATION_MESSAGE);
					}
				});
				okButton.setActionCommand("OK");
				buttonPane.add(okButton);
				// Making OK the default button means pressing Enter in the dialog sends the
				// current selection.
				getRootPane().setDefaultButton(okButton);
			}
			{
				JButton cancelButton = new JButton("Cancel");
				// Cancel sends nothing; it only hides the dialog through close().
				cancelButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent arg0) {
						close();
					}
				});
				cancelButton.setActionCommand("Cancel");
				buttonPane.add(cancelButton);
			}
		}
		
		// windowOpened fires only the first time the window is shown. The reader is therefore
		// queried once per dialog instance, and showing a hidden instance again does not refresh
		// the ticks.
		addWindowListener(new WindowAdapter() {
		    public void windowOpened(WindowEvent e) {
		    	
				String rtStr = null;
				
				try {
					// If this call throws InterruptedException, rtStr stays null when it reaches
					// the split below.
					rtStr = RFID_Option.GetReaderWorkFrequency(SingleMainForm.ConnID);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				
				// The bar is escaped because split takes a regular expression, in which an
				// unescaped "|" means alternation.
				String[] parts = rtStr.split("\\|");
				
				// A reply with no "|" yields a single part and is treated as a message. It is
				// shown to the user and every box stays unticked.
				if(parts.length>1)
				{
					// Only the segment after the first bar is used. For example, "0|3,7,12" gives
					// tokens "3", "7" and "12", which tick c3, c7 and c12, and any further
					// bar-separated segments are ignored.
					String[] parts2 = parts[1].split(",");
					
					// Tokens must match exactly, so ones with spaces or outside 0–49 tick nothing,
					// and a duplicate just re-ticks the same box. Boxes are only ever set to true
					// here, never cleared.
					for(String str : parts2)
					{
						if(str.equals("0"))
						{
							c0.setSelected(true);
						}
						
						if(str.equals("1"))
						{
							c1.setSelected(true);
						}
						
						if(str.equals("2"))
						{
							c2.setSelected(true);
						}
						
						if(str.equals("3"))
						{
							c3.setSelected(true);
						}
						
						if(str.equals("4"))
						{
							c4.setSelected(true);
						}
													
						if(str.equals("5"))
						{
							c5.setSelected(true);
						}
						
						if(str.equals("6"))
						{
							c6.setSelected(true);
						}
						
						if(str.equals("7"))
						{
							c7.setSelected(true);
						}
						
						if(str.equals("8"))
						{
							c8.setSelected(true);
						}
													
						if(str.equals("9"))
						{
							c9.setSelected(true);
						}
						
						if(str.equals("10"))
						{
							c10.setSelected(true);
						}
						
						if(str.equals("11"))
						{
							c11.setSelected(true);
						}
						
						if(str.equals("12"))
						{
							c12.setSelected(true);
						}
											
						
						if(str.equals("13"))
						{
							c13.setSelected(true);
						}
						
						if(str.equals("14"))
						{
							c14.setSelected(true);
						}
						
						if(str.equals("15"))
						{
							c15.setSelected(true);
						}
						
						if(str.equals("16"))
						{
							c16.setSelected(true);
						}
													
						if(str.equals("17"))
						{
							c17.setSelected(true);
						}
						
						if(str.equals("18"))
						{
							c18.setSelected(true);
						}
						
						if(str.equals("19"))
						{
							c19.setSelected(true);
						}
						
						if(str.equals("20"))
						{
							c20.setSelected(true);
						}
											
						
						if(str.equals("21"))
						{
							c21.setSelected(true);
						}
						
						if(str.equals("22"))
						{
							c22.setSelected(true);
						}
						
						if(str.equals("23"))
						{
							c23.setSelected(true);
						}
						
						if(str.equals("24"))
						{
							c24.setSelected(true);
						}

																				
						
						if(str.equals("25"))
						{
							c25.setSelected(true);
						}
						
						if(str.equals("26"))
						{
							c26.setSelected(true);
						}
						
						if(str.equals("27"))
						{
							c27.setSelected(true);
						}
						
						if(str.equals("28"))
						{
							c28.setSelected(true);
						}
													
						if(str.equals("29"))
						{
							c29.setSelected(true);
						}
						
						if(str.equals("30"))
						{
							c30.setSelected(true);
						}
						
						if(str.equals("31"))
						{
							c31.setSelected(true);
						}
						
						if(str.equals("32"))
						{
							c32.setSelected(true);
						}
											
						
						if(str.equals("33"))
						{
							c33.setSelected(true);
						}
						
						if(str.equals("34"))
						{
							c34.setSelected(true);
						}
						
						if(str.equals("35"))
						{
							c35.setSelected(true);
						}
						
						if(str.equals("36"))
						{
							c36.setSelected(true);
						}

							
						if(str.equals("37"))
						{
							c37.setSelected(true);
						}
						
						if(str.equals("38"))
						{
							c38.setSelected(true);
						}
						
						if(str.equals("39"))
						{
							c39.setSelected(true);
						}
						
						if(str.equals("40"))
						{
							c40.setSelected(true);
						}
												
						if(str.equals("41"))
						{
							c41.setSelected(true);
						}
						
						if(str.equals("42"))
						{
							c42.setSelected(true);
						}
						
						if(str.equals("43"))
						{
							c43.setSelected(true);
						}
						
						if(str.equals("44"))
						{
							c44.setSelected(true);
						}
											
						
						if(str.equals("45"))
						{
							c45.setSelected(true);
						}
						
						if(str.equals("46"))
						{
							c46.setSelected(true);
						}
						
						if(str.equals("47"))
						{
							c47.setSelected(true);
						}
						
						if(str.equals("48"))
						{
							c48.setSelected(true);
						}
						
						if(str.equals("49"))
						{
							c49.setSelected(true);
						}
						

											
					}
					
				}
				else
				{
					JOptionPane.showMessageDialog(null,rtStr,"Result",JOptionPane.INFORMATION_MESSAGE);
				}
		    }
		});
	}


	/**
	 * Hides rather than disposes, so the instance and its checkbox states survive and can be shown
	 * again without re-querying the reader.
	 */
	private void close()
	{
		this.setVisible(false);
	}
}
