/*
 * Offers five checkboxes labelled 865.700 to 868.100 and exchanges their selection with a reader
 * by index 0–4. On first open it asks RFID_Option for the current setting and ticks the boxes
 * listed after the "|". OK sends "0|" plus the ticked indices and shows the reply. The connection
 * id comes from the static SingleMainForm.ConnID on each call.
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

public class SettingWorkingFrequency4 extends JDialog {

	private final JPanel contentPanel = new JPanel();

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		try {
			SettingWorkingFrequency4 dialog = new SettingWorkingFrequency4();
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Create the dialog.
	 */
	public SettingWorkingFrequency4() {
		setTitle("Working Frequency");
		// 467 by 142 fits one row of five 80-pixel columns starting at x=29, plus the button
		// strip.
		setBounds(100, 100, 467, 142);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		contentPanel.setLayout(null);
		
		// Box cN carries label 865.700 + 0.6×N. For example, c3 is 865.700 + 1.8 = 867.500, placed
		// at x = 29 + 80×3 = 269.
		final JCheckBox c0 = new JCheckBox("865.700");
		c0.setBounds(29, 24, 78, 23);
		contentPanel.add(c0);
		
		final JCheckBox c1 = new JCheckBox("866.300");
		c1.setBounds(109, 24, 78, 23);
		contentPanel.add(c1);
		
		final JCheckBox c2 = new JCheckBox("866.900");
		c2.setBounds(189, 24, 78, 23);
		contentPanel.add(c2);
		
		final JCheckBox c3 = new JCheckBox("867.500");
		c3.setBounds(269, 24, 78, 23);
		contentPanel.add(c3);
		
		final JCheckBox c4 = new JCheckBox("868.100");
		c4.setBounds(349, 24, 78, 23);
		contentPanel.add(c4);

		{
			JPanel buttonPane = new JPanel();
			buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
			getContentPane().add(buttonPane, BorderLayout.SOUTH);
			{
				JButton okButton = new JButton("OK");
				okButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent arg0) {
						
						String sendParam = "";
						StringBuilder sb = new StringBuilder();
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
						// Every index is followed by a comma before trimEnd. Ticking c1 and c4
						// hands it "1,4,", and ticking nothing hands it the empty string.
						sendParam = sendParam + "0|" + Helper_String.trimEnd(sb.toString(), ',');

						String rtStr = null;
						try {
							// Runs synchronously on the event dispatch thread; on
							// InterruptedException, rtStr stays null for the message below.
							rtStr = RFID_Option.SetReaderWorkFrequency(SingleMainForm.ConnID, sendParam);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						JOptionPane.showMessageDialog(null,rtStr,"Result",JOptionPane.INFORMATION_MESSAGE);
					}
				});
				okButton.setActionCommand("OK");
				buttonPane.add(okButton);
				getRootPane().setDefaultButton(okButton);
			}
			{
				JButton cancelButton = new JButton("Cancel");
				cancelButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent arg0) {
						close();
					}
				});
				cancelButton.setActionCommand("Cancel");
				buttonPane.add(cancelButton);
			}
		}
		
		addWindowListener(new WindowAdapter() {
		    public void windowOpened(WindowEvent e) {
		    	
				String rtStr = null;
				
				try {
					rtStr = RFID_Option.GetReaderWorkFrequency(SingleMainForm.ConnID);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				
				String[] parts = rtStr.split("\\|");
				
				// Without a "|" the reply is shown as a message and no box is ticked.
				if(parts.length>1)
				{
					String[] parts2 = parts[1].split(",");
					
					// Only tokens exactly "0" to "4" tick a box. Larger indices in the reply have
					// no box here and are silently skipped, and boxes are never cleared.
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
					}
					
				}
				else
				{
					JOptionPane.showMessageDialog(null,rtStr,"Result",JOptionPane.INFORMATION_MESSAGE);
				}
		    }
		});
	}


	private void close()
	{
		// Hides without disposing, so the ticked state remains if this instance is shown again.
		this.setVisible(false);
	}
}
