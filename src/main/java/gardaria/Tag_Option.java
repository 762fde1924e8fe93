/*
 * Builds a dialog for writing, locking and destroying one RFID tag, identified by the EPC, TID and
 * UserData strings and the antenna number passed to the constructor. The upper panel sets an
 * optional match mode, match start address and access password. Three tabs each hold a form whose
 * Confirm handler builds a '|'-separated parameter string. That string holds the antenna, the
 * tab's own fields and comma-tagged optional sections ("1," match, "2," password, "3," block)
 * joined by '&'. The handler passes it with SingleMainForm.ConnID to RFID_Option.WriteEPC, LockEPC
 * or DestroyEPC and shows the returned text, while listeners keep dependent fields shown and
 * prefilled.
 */
package gardaria;

import SelroNia.Helper.Helper_String;
import SelroNia.RFID_Option;

import java.awt.BorderLayout;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class Tag_Option extends JDialog {
	private final JPanel contentPanel = new JPanel();
	/**
	 * Read by both the Write and Lock handlers; when its trimmed text is non-empty, those handlers
	 * add it as the "2," section of their parameter string.
	 */
	private JTextField accessPwdField;
	private JTextField epcField;
	private JTextField tidField;
	private JTextField userDataField;
	private JTextField startPosField;
	private JTextField destroyPwdField;
	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		try {
			// Four null arguments cannot bind to the int AntNum parameter, so this call resolves
			// to the Object-typed constructor at the end of the class, whose body is empty; the
			// dialog shown has no controls.
			Tag_Option dialog = new Tag_Option(null,null,null,null);
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private String minDB = "0";
	private String maxDB = "36";
	private String antCount = "2";
	private ArrayList<String> bandList = new ArrayList<>();
	private ArrayList<String> RFIDProtocolList = new ArrayList<>();
	private JTextField blockField;
    private JTextField startField;
    // EPC, TID and UserData of the tag, indexed by match mode - 1
    String EPCdata[] = new String[3];
	/**
	 * Create the dialog.
	 */
	public Tag_Option(String EPC,String TID,String UserData,int AntNum) {
		// The constructor only places controls and wires listeners. The tag strings and AntNum are
		// captured by the three Confirm handlers and read when a button is pressed, not here.
		setTitle("Tag_Option");
		setBounds(100, 100, 707, 471);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		// Null layouts are used on every panel, so each control lives at the absolute pixel bounds
		// set beside it; moving or resizing one means editing those numbers by hand.
		contentPanel.setLayout(null);
		
		JPanel matchPanel = new JPanel();
		matchPanel.setBounds(0, 0, 691, 191);
		matchPanel.setBorder(BorderFactory.createTitledBorder("Matching Setting:"));
		contentPanel.add(matchPanel);
		matchPanel.setLayout(null);
		
		JLabel lblModel = new JLabel("Model:");
		lblModel.setBounds(55, 46, 79, 15);
		matchPanel.add(lblModel);
		
		JComboBox modelCombo = new JComboBox();
		modelCombo.setBounds(106, 43, 96, 21);
		// The selected index is used twice: 0 means no match section, and 1 to 3 is both the match
		// code sent to the reader and, minus one, the index into EPCdata (1 EPC, 2 TID, 3
		// UserData).
		modelCombo.addItem("No match");
		modelCombo.addItem("Match EPC");
		modelCombo.addItem("Match TID");
		modelCombo.addItem("Match UserData");
		matchPanel.add(modelCombo);
		
		JLabel lblhex = new JLabel("AccessPWD(Hex):");
		lblhex.setBounds(212, 46, 140, 15);
		matchPanel.add(lblhex);
		
		accessPwdField = new JTextField();
		accessPwdField.setBounds(353, 43, 121, 21);
		matchPanel.add(accessPwdField);
		accessPwdField.setColumns(10);
		
		JLabel lblMatchingTag = new JLabel("Matching Tag:");
		lblMatchingTag.setBounds(27, 91, 107, 15);
		matchPanel.add(lblMatchingTag);
		
		JLabel lblEpc = new JLabel("EPC:");
		lblEpc.setBounds(55, 116, 54, 15);
		matchPanel.add(lblEpc);
		
		epcField = new JTextField();
		epcField.setText("0000");
		epcField.setBounds(119, 113, 121, 21);
		matchPanel.add(epcField);
		epcField.setColumns(10);
		// The constructor argument replaces the "0000" set above, so the placeholder is only seen
		// if the text is set to that value again.
		epcField.setText(EPC);
		
		JLabel lblTid = new JLabel("TID:");
		lblTid.setBounds(286, 116, 54, 15);
		matchPanel.add(lblTid);
		
		tidField = new JTextField();
		tidField.setText("0000");
		tidField.setBounds(333, 113, 222, 21);
		matchPanel.add(tidField);
		tidField.setColumns(10);
		tidField.setText(TID);
		
		JLabel lblUserdata = new JLabel("UserData:");
		lblUserdata.setBounds(27, 152, 72, 15);
		matchPanel.add(lblUserdata);
		
		userDataField = new JTextField();
		userDataField.setText("0000");
		userDataField.setBounds(119, 149, 121, 21);
		matchPanel.add(userDataField);
		userDataField.setColumns(10);
		userDataField.setText(UserData);
		
		JLabel startLabel = new JLabel("Start(Hex):");
		startLabel.setBounds(497, 46, 79, 15);
		matchPanel.add(startLabel);
		
		// Holds the hex start address of the match; modelCombo's listener rewrites it to "0020"
		// for Match EPC and "0000" otherwise, and hides it when No match is selected.
		startField = new JTextField();
		startField.setText("0000");
		startField.setBounds(583, 43, 66, 21);
		matchPanel.add(startField);
		startField.setColumns(10);
		
		JPanel tabPanel = new JPanel();
		tabPanel.setBounds(0, 189, 691, 244);
		contentPanel.add(tabPanel);
		tabPanel.setLayout(null);
		JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.TOP);
		tabbedPane.setBounds(0, 0, 691, 244);
		tabPanel.add(tabbedPane);
		
		JPanel writePanel = new JPanel();
		tabbedPane.addTab("Write", null, writePanel, null);
		writePanel.setLayout(null);
		
		JPanel tagWritePanel = new JPanel();
		tagWritePanel.setBounds(0, 0, 686, 215);
		tagWritePanel.setBorder(BorderFactory.createTitledBorder("Tag Write:"));
		writePanel.add(tagWritePanel);
		tagWritePanel.setLayout(null);
		
		JLabel lblWritearea = new JLabel("WriteArea:");
		lblWritearea.setBounds(62, 82, 74, 15);
		tagWritePanel.add(lblWritearea);
		
		JComboBox writeAreaCombo = new JComboBox();
		writeAreaCombo.setBounds(146, 79, 101, 21);
		// The index of this combo is sent as the area code, so the item order (0 Reserve, 1 EPC, 2
		// TID, 3 UserData) must match what WriteEPC expects.
		writeAreaCombo.addItem("Reserve");
		writeAreaCombo.addItem("EPC");
		writeAreaCombo.addItem("TID");
		writeAreaCombo.addItem("UserData");
		tagWritePanel.add(writeAreaCombo);
		
		JLabel lblhex_1 = new JLabel("Start Pos(Hex):");
		lblhex_1.setBounds(283, 82, 114, 15);
		tagWritePanel.add(lblhex_1);
		
		startPosField = new JTextField();
		// "0001" matches what writeStartCombo's listener writes for its first item, PC.
		startPosField.setText("0001");
		startPosField.setBounds(399, 79, 40, 21);
		tagWritePanel.add(startPosField);
		startPosField.setColumns(10);
		
		// Shown only while the Reserve area is selected; its listener maps PC to start "0000" and
		// EPC to "0002".
		final JComboBox pcEpcCombo = new JComboBox();
		pcEpcCombo.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent arg0) {
				if(pcEpcCombo.getSelectedIndex() == 0) {
					startPosField.setText("0000");
				}else if(pcEpcCombo.getSelectedIndex() == 1) {
					startPosField.setText("0002");
				}
			}
		});
		pcEpcCombo.setBounds(449, 79, 75, 21);
		pcEpcCombo.addItem("PC");
		pcEpcCombo.addItem("EPC");
		tagWritePanel.add(pcEpcCombo);
		
		JCheckBox blockCheck = new JCheckBox("Block");
		blockCheck.setBounds(209, 135, 68, 23);
		tagWritePanel.add(blockCheck);
		
		
		JLabel lblhex_2 = new JLabel("WriteData(Hex):");
		lblhex_2.setBounds(283, 139, 114, 15);
		tagWritePanel.add(lblhex_2);
		
		final JTextPane writeDataPane = new JTextPane();
		writeDataPane.setText("00000000");
		writeDataPane.setBounds(399, 135, 125, 58);
		tagWritePanel.add(writeDataPane);
		
		JButton btnConfirm = new JButton("Confirm");
		btnConfirm.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
				
				// EPCdata is refilled from the constructor arguments on every press, so the match
				// section always uses the tag values the dialog was opened with, not the edited
				// text fields.
				EPCdata[0]=EPC;
				EPCdata[1]=TID;
				EPCdata[2]=UserData;
				String param = "";
				String errMsg = "";
				// A Reserve-area write must carry exactly 8 characters after trimming; anything
				// else shows a message and returns before any reader call.
				if(writeAreaCombo.getSelectedIndex() == 0 && writeDataPane.getText().trim().length() != 8) {
					errMsg = "password length must 8 bit！";
					JOptionPane.showMessageDialog(null, "data error："+errMsg,"Message",JOptionPane.PLAIN_MESSAGE);
					return;
				}
				param = param + String.valueOf(AntNum) + "|";
				param = param + String.valueOf(writeAreaCombo.getSelectedIndex()) + "|";
				param = param + startPosField.getText().trim() + "|";
				String writeData = writeDataPane.getText().trim();
				// An odd number of hex digits is padded on the right with one '0', e.g. "ABC"
				// becomes "ABC0", so the data always has an even number of digits.
				if(writeData.length()%2 != 0)
					writeData = writeData + "0";
				param = param + writeData + "|";
				// Match section layout: mode code through PadLeft(…, 2, '0'), then the start
				// address, then the bit length, then the tag value itself.
				if(modelCombo.getSelectedIndex() != 0){
					String matchParam = "";
					matchParam = matchParam + Helper_String.PadLeft(String.valueOf(modelCombo.getSelectedIndex()),2,'0');
                    matchParam = matchParam + startField.getText().trim();
                    // Bit length is four bits per hex character. A 24-character EPC gives 96,
                    // which fits the byte cast. Lengths above 31 characters exceed 127 and wrap
                    // negative, e.g. 32 characters give 128, which casts to -128.
                    matchParam = matchParam + Helper_String.ByteToString((byte)(EPCdata[modelCombo.getSelectedIndex() - 1].length()*4));
                    matchParam = matchParam + (EPCdata[modelCombo.getSelectedIndex() - 1].equals(null)?"":EPCdata[modelCombo.getSelectedIndex() - 1]);
                    param = param + "1," + matchParam + "&";
				}
                if(!Helper_String.isNullOrEmpty(accessPwdField.getText().trim())){
                	param = param + "2," + accessPwdField.getText().trim() + "&";
                }
                // blockField is created further down in the constructor, but this handler only
                // runs after construction, so the field exists by then.
                if(blockCheck.isSelected()){
                	param = param + "3," + blockField.getText().trim();
                }
                // '&' is trimmed before '|', so a string ending in a section such as "…|1234|1,…&"
                // loses only its '&'. A string with no optional sections, such as
                // "1|1|0002|1234|", loses its final '|'.
                param = Helper_String.trimEnd(param,'&');
                param = Helper_String.trimEnd(param,'|');
				try {
					// WriteEPC runs on the event thread, so the dialog stays unresponsive until it
					// returns; any exception is only printed and no message is shown.
					String str = RFID_Option.WriteEPC(SingleMainForm.ConnID, param);
					JOptionPane.showMessageDialog(null, str,"Message",JOptionPane.PLAIN_MESSAGE);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		btnConfirm.setBounds(560, 103, 93, 23);
		tagWritePanel.add(btnConfirm);
		
		JLabel blockLabel = new JLabel("Block:");
		blockLabel.setBounds(62, 139, 54, 15);
		tagWritePanel.add(blockLabel);
		
		blockField = new JTextField();
		blockField.setText("1");
		blockField.setBounds(113, 136, 66, 21);
		tagWritePanel.add(blockField);
		blockField.setColumns(10);
		
		// Shares the x position 449 of pcEpcCombo on the same panel; the write-area and window
		// listeners set which of the two is visible. Its listener maps PC to start "0001" and EPC
		// to "0002".
		final JComboBox writeStartCombo = new JComboBox();
		writeStartCombo.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent arg0) {
				if(writeStartCombo.getSelectedIndex() == 0) {
					startPosField.setText("0001");
				}else if(writeStartCombo.getSelectedIndex() == 1) {
					startPosField.setText("0002");
				}
			}
		});
		writeStartCombo.setBounds(449, 79, 40, 21);
		writeStartCombo.addItem("PC");
		writeStartCombo.addItem("EPC");
		tagWritePanel.add(writeStartCombo);
		
		JPanel lockPanel = new JPanel();
		tabbedPane.addTab("Lock", null, lockPanel, null);
		lockPanel.setLayout(null);
		
		JPanel tagLockPanel = new JPanel();
		tagLockPanel.setBounds(0, 0, 686, 215);
		tagLockPanel.setBorder(BorderFactory.createTitledBorder("Tag Lock:"));
		lockPanel.add(tagLockPanel);
		tagLockPanel.setLayout(null);
		
		JLabel lblLockArea = new JLabel("Lock Area:");
		lblLockArea.setBounds(88, 89, 82, 15);
		tagLockPanel.add(lblLockArea);
		
		// Index sent as the lock area code: 0 Destroy Password, 1 Access Password, 2 EPC, 3 TID, 4
		// UserData.
		JComboBox lockAreaCombo = new JComboBox();
		lockAreaCombo.setBounds(167, 86, 122, 21);
		lockAreaCombo.addItem("Destroy Password");
		lockAreaCombo.addItem("Access Password");
		lockAreaCombo.addItem("EPC");
		lockAreaCombo.addItem("TID");
		lockAreaCombo.addItem("UserData");
		tagLockPanel.add(lockAreaCombo);
		
		JLabel lblLockType = new JLabel("Lock Type:");
		lblLockType.setBounds(320, 89, 87, 15);
		tagLockPanel.add(lblLockType);
		
		// Index sent as the lock type code: 0 Unlock, 1 Lock, 2 Forever Unlock, 3 Forever Lock.
		JComboBox lockTypeCombo = new JComboBox();
		lockTypeCombo.addItem("Unlock");
		lockTypeCombo.addItem("Lock");
		lockTypeCombo.addItem("Forever Unlock");
		lockTypeCombo.addItem("Forever Lock");
		lockTypeCombo.setBounds(417, 86, 97, 21);
		tagLockPanel.add(lockTypeCombo);
		
		JButton btnConfirm_1 = new JButton("Confirm");
		btnConfirm_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
		
				EPCdata[0]=EPC;
				EPCdata[1]=TID;
				EPCdata[2]=UserData;
				String param = "";
				// Lock parameters are antenna, area code and type code, e.g. "1|2|1|" before the
				// optional sections; there is no block section here.
				param = param + String.valueOf(AntNum) + "|";
				param = param + String.valueOf(lockAreaCombo.getSelectedIndex()) + "|";
				param = param + String.valueOf(lockTypeCombo.getSelectedIndex()) + "|";
                if(modelCombo.getSelectedIndex() != 0){
                    String matchParam = "";
                    matchParam = matchParam + Helper_String.PadLeft(String.valueOf(modelCombo.getSelectedIndex()),2,'0');
                    matchParam = matchParam + startField.getText().trim();
                    matchParam = matchParam + Helper_String.ByteToString((byte)(EPCdata[modelCombo.getSelectedIndex() - 1].length() * 4));
                    matchParam = matchParam + EPCdata[modelCombo.getSelectedIndex() - 1];
                    param = param + "1," + matchParam + "&";
                }
                if(!Helper_String.isNullOrEmpty(accessPwdField.getText().trim())){
                	// The password section is appended without a trailing '&', so it is always the
                	// last section when present.
                	param = param + "2," + accessPwdField.getText().trim();
                }
                param = Helper_String.trimEnd(param,'&');
                param = Helper_String.trimEnd(param,'|');
                
				try {
					String str = RFID_Option.LockEPC(SingleMainForm.ConnID, param);
					JOptionPane.showMessageDialog(null, str,"Message",JOptionPane.PLAIN_MESSAGE);  
				} catch (HeadlessException e) {
					e.printStackTrace();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		});
		btnConfirm_1.setBounds(559, 85, 93, 23);
		tagLockPanel.add(btnConfirm_1);
		
		JPanel destroyPanel = new JPanel();
		tabbedPane.addTab("Destroy", null, destroyPanel, null);
		destroyPanel.setLayout(null);
		
		JPanel tagDestroyPanel = new JPanel();
		tagDestroyPanel.setBounds(0, 0, 686, 215);
		tagDestroyPanel.setBorder(BorderFactory.createTitledBorder("Tag Destroy:"));
		destroyPanel.add(tagDestroyPanel);
		tagDestroyPanel.setLayout(null);
		
		JLabel lblh = new JLabel("DestroyPWD(H):");
		lblh.setBounds(116, 89, 103, 15);
		tagDestroyPanel.add(lblh);
		
		destroyPwdField = new JTextField();
		destroyPwdField.setBounds(229, 86, 114, 21);
		tagDestroyPanel.add(destroyPwdField);
		destroyPwdField.setColumns(10);
		
		JButton btnConfirm_2 = new JButton("Connfirm");
		btnConfirm_2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
		
				EPCdata[0]=EPC;
				EPCdata[1]=TID;
				EPCdata[2]=UserData;
				String param = "";
				param = param + String.valueOf(AntNum) + "|";
				// The destroy password takes the second position, e.g. "1|<pwd>|"; this form adds
				// only the optional match section, never an access password or block section.
				param = param + destroyPwdField.getText().trim() + "|";
                if(modelCombo.getSelectedIndex() != 0){
                    String matchParam = "";
                    matchParam = matchParam + Helper_String.PadLeft(String.valueOf(modelCombo.getSelectedIndex()),2,'0');
                    matchParam = matchParam + startField.getText().trim();
                    matchParam = matchParam + Helper_String.ByteToString((byte)(EPCdata[modelCombo.getSelectedIndex() - 1].length() * 4));
                    matchParam = matchParam + EPCdata[modelCombo.getSelectedIndex() - 1];
                    param = param + "1," + matchParam + "&";
                }
                param = Helper_String.trimEnd(param,'&');
                param = Helper_String.trimEnd(param,'|');
                
				try {
					String str = RFID_Option.DestroyEPC(SingleMainForm.ConnID, param);
					JOptionPane.showMessageDialog(null, str,"Message",JOptionPane.PLAIN_MESSAGE);  
				} catch (HeadlessException e) {
					e.printStackTrace();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		});
		btnConfirm_2.setBounds(382, 85, 93, 23);
		tagDestroyPanel.add(btnConfirm_2);
		
		
		
		
		//-----------------------------------------Event-----------------------------------------//
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowActivated(WindowEvent arg0) {
				writeStartCombo.setVisible(true);
				pcEpcCombo.setVisible(false);
				writeAreaCombo.setSelectedIndex(1);
				blockCheck.setSelected(false);
			}
		});
		
		modelCombo.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent arg0) {
				// Match EPC starts at "0020", while TID, UserData and No match use "0000". Any
				// address typed before the mode changes is overwritten.
				if(modelCombo.getSelectedIndex() == 1){
                    startField.setText("0020");
				}else{
                    startField.setText("0000");
				}
                if(modelCombo.getSelectedIndex() == 0){
                	startField.setVisible(false);
                	startLabel.setVisible(false);
                }else{
                	startField.setVisible(true);
                	startLabel.setVisible(true);
                }
			}
		});
		blockCheck.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent arg0) {
				// Keeps the Block field and label visible only while the box is checked; the Write
				// handler reads blockField only in that state too.
				if(blockCheck.isSelected()){
					blockField.setVisible(true);
					blockLabel.setVisible(true);
				}else{
					blockField.setVisible(false);
					blockLabel.setVisible(false);
				}
			}
		});
		
		writeAreaCombo.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent arg0) {
				// Reserve shows pcEpcCombo and EPC shows writeStartCombo, each refilling
				// startPosField from its own selection. TID and UserData hide both and leave
				// startPosField as it was.
				if(writeAreaCombo.getSelectedIndex()==0){
					writeStartCombo.setVisible(false);
					pcEpcCombo.setVisible(true);
					if(pcEpcCombo.getSelectedIndex() == 0)
                        startPosField.setText("0000");
                    else if(pcEpcCombo.getSelectedIndex() == 1)
                        startPosField.setText("0002");
				} else if(writeAreaCombo.getSelectedIndex()==1){
					writeStartCombo.setVisible(true);
					pcEpcCombo.setVisible(false);
					if(writeStartCombo.getSelectedIndex() == 0)
                        startPosField.setText("0001");
                    else if(writeStartCombo.getSelectedIndex() == 1)
                        startPosField.setText("0002");
				} else{
					writeStartCombo.setVisible(false);
					pcEpcCombo.setVisible(false);
				}
			}
		});
	}

	/**
	 * Empty body: only JDialog's no-argument constructor runs, so no controls, listeners or title
	 * are set; main reaches this overload because it passes four nulls.
	 */
	public Tag_Option(Object epc, Object tid, Object userData, Object antNum) {}

}
