/*
 * Builds a fixed-layout Swing dialog that shows a TID field and Write and Lock tabs for one tag.
 * Each of the three buttons joins the antenna number, the TID and its tab's fields into a
 * pipe-separated string. It passes that string with the shared SingleMainForm.ConnID to a static
 * RFID_Option call, then shows the returned text in a message box. Listeners read the fields only
 * when clicked, so edits made after the dialog opens are what gets sent.
 */
package gardaria;

import SelroNia.RFID_Option;

import java.awt.BorderLayout;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.border.EmptyBorder;

public class Tag_Option6B extends JDialog {
	private final JPanel contentPanel = new JPanel();
	/**
	 * Read by all three button listeners; the TID is trimmed and always sent as the second pipe
	 * field.
	 */
	private JTextField tidField;
	private JTextField startAddField;
	/**
	 * Shared by Lock and Get State, which send the same three-field string.
	 */
	private JTextField lockAddField;
	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		try {
			// An int parameter cannot take null, so this call selects the (Object, Object)
			// constructor, which adds no title, size or components.
			Tag_Option6B dialog = new Tag_Option6B(null,null);
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Create the dialog.
	 */
	public Tag_Option6B(String TID,final int AntNum) {
		setTitle("Tag_Option6B");
		setBounds(100, 100, 707, 305);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		// A null layout places every child by its setBounds values, so resizing the dialog does
		// not move or resize them.
		contentPanel.setLayout(null);
		
		JPanel tidPanel = new JPanel();
		tidPanel.setBounds(0, 0, 691, 82);
		tidPanel.setBorder(BorderFactory.createTitledBorder("Matching parameters:"));
		contentPanel.add(tidPanel);
		tidPanel.setLayout(null);
		
		JLabel lblTid = new JLabel("TID:");
		lblTid.setBounds(59, 37, 54, 15);
		tidPanel.add(lblTid);
		
		tidField = new JTextField();
		tidField.setBounds(119, 34, 232, 21);
		tidPanel.add(tidField);
		tidField.setColumns(10);
		tidField.setText(TID);
		
		JPanel tabsPanel = new JPanel();
		tabsPanel.setBounds(0, 85, 691, 244);
		contentPanel.add(tabsPanel);
		tabsPanel.setLayout(null);
		
		JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.TOP);
		tabbedPane.setBounds(0, 0, 691, 180);
		tabsPanel.add(tabbedPane);
		
		JPanel writeTab = new JPanel();
		tabbedPane.addTab("Write", null, writeTab, null);
		writeTab.setLayout(null);
		
		JPanel writePanel = new JPanel();
		writePanel.setBounds(0, 0, 686, 215);
		writePanel.setBorder(BorderFactory.createTitledBorder("Tag Write:"));
		writeTab.add(writePanel);
		writePanel.setLayout(null);
		
		JLabel lblStartAdd = new JLabel("Start Add(Hex):");
		lblStartAdd.setBounds(127, 34, 114, 15);
		writePanel.add(lblStartAdd);
		
		startAddField = new JTextField();
		startAddField.setText("0");
		startAddField.setBounds(262, 31, 40, 21);
		writePanel.add(startAddField);
		startAddField.setColumns(10);
		
		JLabel lblWriteData = new JLabel("Write Data(Hex):");
		lblWriteData.setBounds(127, 75, 114, 15);
		writePanel.add(lblWriteData);
		
		final JTextPane writeDataPane = new JTextPane();
		writeDataPane.setText("FFFF");
		writeDataPane.setBounds(262, 75, 125, 58);
		writePanel.add(writeDataPane);
		
		JButton btnConfirm = new JButton("Confirm");
		btnConfirm.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// antenna|tid|start address|data
				String par="";				
				// Example: AntNum 1, TID "ABCD", start "0", data "FFFF" gives "1|ABCD|0|FFFF".
				par=par+String.valueOf(AntNum)+"|";
				par=par+tidField.getText().trim()+"|";
				par=par+startAddField.getText().trim()+"|";
				// Only the ends of each value are trimmed and nothing is escaped, so a "|" typed
				// inside a field adds an extra field to the string.
				par=par+writeDataPane.getText().trim();
				try {
					// Runs on the Swing event thread, so the dialog stays unresponsive until
					// Write6B returns.
					String st=RFID_Option.Write6B(SingleMainForm.ConnID,par);
					JOptionPane.showMessageDialog(null,st,"Message",JOptionPane.PLAIN_MESSAGE);
				} catch (HeadlessException ex) {
					// Both exceptions are only printed; no message box appears in that case.
					ex.printStackTrace();
				} catch (InterruptedException ex) {
					ex.printStackTrace();
				}
			}
		});
		btnConfirm.setBounds(427, 52, 93, 23);
		writePanel.add(btnConfirm);
		
		JPanel lockTab = new JPanel();
		tabbedPane.addTab("Lock", null, lockTab, null);
		lockTab.setLayout(null);
		
		JPanel lockPanel = new JPanel();
		lockPanel.setBounds(0, 0, 686, 215);
		lockPanel.setBorder(BorderFactory.createTitledBorder("Tag Lock:"));
		lockTab.add(lockPanel);
		lockPanel.setLayout(null);
		
		JLabel lblLockAdd = new JLabel("Lock Add:");
		lblLockAdd.setBounds(123, 56, 82, 15);
		lockPanel.add(lblLockAdd);
		
		JButton btnLockConfirm = new JButton("Confirm");
		btnLockConfirm.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String par="";
				// antenna|tid|lock address
				par=par+String.valueOf(AntNum)+"|";
				par=par+tidField.getText().trim()+"|";
				// The lock string has three fields, for example "1|ABCD|0", with no data field.
				par=par+lockAddField.getText().trim();			
				try {
					String str=RFID_Option.Lock6B(SingleMainForm.ConnID,par);
					JOptionPane.showMessageDialog(null,str,"Message",JOptionPane.PLAIN_MESSAGE);
				} catch (HeadlessException ex) {
					ex.printStackTrace();
				} catch (InterruptedException ex) {
					ex.printStackTrace();
				}
			}
		});
		btnLockConfirm.setBounds(309, 52, 110, 23);
		lockPanel.add(btnLockConfirm);
		
		// Assigned after the lock listeners are built, which is fine because they read
		// lockAddField only on click.
		lockAddField = new JTextField();
		lockAddField.setText("0");
		lockAddField.setBounds(197, 53, 66, 21);
		lockPanel.add(lockAddField);
		lockAddField.setColumns(10);
		
		JButton btnGetState = new JButton("Get State");
		btnGetState.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String par="";
				// antenna|tid|lock address
				par=par+String.valueOf(AntNum)+"|";
				par=par+tidField.getText().trim()+"|";
				par=par+lockAddField.getText().trim();			
				try {
					// Sends exactly the same string as Lock; only the RFID_Option method differs.
					String str=RFID_Option.GetLock6B(SingleMainForm.ConnID,par);
					JOptionPane.showMessageDialog(null, str, "Message", JOptionPane.PLAIN_MESSAGE);
				
				} catch (HeadlessException ex) {
					ex.printStackTrace();
				} catch (InterruptedException ex) {
					ex.printStackTrace();
				}
			}
		});
		btnGetState.setBounds(457, 52, 118, 23);
		lockPanel.add(btnGetState);
		
		JPanel destroyTab = new JPanel();
		// The tab is added with no components inside it.
		tabbedPane.addTab("Destory", null, destroyTab, null);
		destroyTab.setLayout(null);
	}

	/**
	 * Leaves the dialog empty: no title, bounds, layout or fields are set.
	 */
	public Tag_Option6B(Object tID, Object object) {
	}
}
