/*
 * Shows a dialog for one tag that turns its form fields into '|'-separated parameter strings and
 * passes them to RFID_Option.WriteGB, LockGB or DestroyGB over the connection in
 * SingleMainForm.ConnID, then shows the returned text in a message box. The constructor's EPC,
 * TID, user data and antenna number are captured by the three Confirm handlers. On each click a
 * handler copies the three strings into EPCdata and, when a match type other than "No Match" is
 * chosen, appends a match block built the same way from the top panel. dic_DataType and
 * dic_LockType turn combo box positions into the numeric codes placed in those strings. The combo
 * boxes are locals captured by listeners, so each listener is registered only after every box it
 * touches has been assigned.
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

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.border.EmptyBorder;

public class Tag_OptionGB extends JDialog {

    private final JPanel contentPanel = new JPanel();
    private JTextField textField;
    private JTextField textField_1;
    private JTextField textField_2;
    private JTextField textField_3;
    /**
     * Sent as the third write parameter exactly as typed; the PC/EPC box and choosing UserData in
     * the write area box both rewrite it.
     */
    private JTextField startAddField;
    /**
     * Sent as the second destroy parameter as typed, even when empty.
     */
    private JTextField destroyPwdField;
    /**
     * Copied as typed into the match block after the area code; the match type box rewrites it on
     * each change.
     */
    private JTextField matchStartField;
    /**
     * Optional; when non-blank it must be eight characters long and is sent as option 2 of the
     * write command.
     */
    private JTextField writePwdField;
    /**
     * Optional; when non-blank it is sent as option 2 of the lock command, with no length check.
     */
    private JTextField lockPwdField;
    // EPC, TID and UserData of the selected tag
    private String[] EPCdata = new String[3];

    /**
     * Launch the application.
     */
    public static void main(String[] args) {
        try {
            // Four null arguments cannot bind to the int antenna parameter, so this call resolves
            // to the Object-typed constructor, whose empty body adds no components.
            Tag_OptionGB dialog = new Tag_OptionGB(null, null, null, null);
           
            dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
            dialog.setVisible(true);//let the dialog to show
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Create the dialog.
     */
    public Tag_OptionGB(String EPC,String TID,String Userdata,int AntNum) {
    
    	// The four arguments are not copied into fields; the anonymous Confirm handlers capture
    	// them directly, so text typed later into the EPC, TID and UserData boxes never reaches a
    	// command.
    	setTitle("Tag_OptionGB");//title
    	setBounds(100, 100, 707, 403);//bounds
        getContentPane().setLayout(new BorderLayout());
        contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
        getContentPane().add(contentPanel, BorderLayout.CENTER);
        // With a null layout every component's place and size come only from its setBounds call,
        // and resizing the dialog does not rearrange anything.
        contentPanel.setLayout(null);

        // combo boxes shared between the blocks below
        JComboBox matchTypeBox;
        // Each box is declared without a value and assigned exactly once inside the blocks below,
        // which keeps it effectively final so the anonymous listeners may capture it.
        JComboBox writeAreaBox;
        JComboBox tidOptionBox;
        JComboBox writeOptionBox;
       
        {
        	JPanel panel = new JPanel();
        	panel.setBounds(0, 0, 691, 191);
        	panel.setBorder(BorderFactory.createTitledBorder("Matching parameters:"));
        	contentPanel.add(panel);
        	panel.setLayout(null);
        	 
        	 JLabel lblMatchType = new JLabel("Match Type:");//text in panel1
        	 lblMatchType.setBounds(10, 46, 96, 15);
        	 panel.add(lblMatchType);
        	 
        	 // The item order matters: Confirm handlers treat index 0 as "send no match block" and
        	 // pass index minus 1 to dic_DataType for the matched area, whose GB codes are 00 TID,
        	 // 10 EPC and 20 user.
        	 matchTypeBox = new JComboBox();//combobox
        	 matchTypeBox.setBounds(90, 43, 96, 21);
        	 matchTypeBox.addItem("No Match");//add item
        	 matchTypeBox.addItem("Match TID");
        	 matchTypeBox.addItem("Match EPC");
        	 matchTypeBox.addItem("UserData");
        	 panel.add(matchTypeBox);
        	 
        	 textField = new JTextField();//textfield
        	 
        	 JLabel lblhex = new JLabel("AccessPWD(Hex):");
        	 lblhex.setBounds(196, 46, 120, 15);
        	 panel.add(lblhex);
        	 textField.setBounds(317, 43, 120, 21);
             panel.add(textField);
             textField.setColumns(10);
             
             JLabel lblTagData = new JLabel("Tag Data:");
             lblTagData.setBounds(27, 91, 72, 15);
             panel.add(lblTagData);
             
             JLabel lblEpc = new JLabel("EPC:");
             lblEpc.setBounds(55, 116, 54, 15);
             panel.add(lblEpc);
             
             textField_1 = new JTextField();
             textField_1.setText("0000");
             textField_1.setBounds(119, 113, 121, 21);
             panel.add(textField_1);
             textField_1.setColumns(10);
             // Overwrites the "0000" placeholder set above, so the box opens showing the EPC
             // argument; the two boxes below follow the same pattern.
             textField_1.setText(EPC);
             
             JLabel lblTid = new JLabel("TID:");
             lblTid.setBounds(286, 116, 54, 15);
             panel.add(lblTid);
             
             textField_2 = new JTextField();
             textField_2.setText("0000");
             textField_2.setBounds(350, 113, 211, 21);
             panel.add(textField_2);
             textField_2.setColumns(10);
             textField_2.setText(TID);
             
             JLabel lblUserdata = new JLabel("UserData:");
             lblUserdata.setBounds(27, 152, 72, 15);
             panel.add(lblUserdata);
             
             textField_3 = new JTextField();
             textField_3.setText("0000");
             textField_3.setBounds(119, 149, 121, 21);
             panel.add(textField_3);
             textField_3.setColumns(10);
             textField_3.setText(Userdata);
             
             JLabel lblhex_3 = new JLabel("Match Start(Hex):");
             lblhex_3.setBounds(447, 46, 114, 15);
             panel.add(lblhex_3);
             
             matchStartField = new JTextField();
             matchStartField.setText("0000");
             matchStartField.setBounds(571, 43, 66, 21);
             panel.add(matchStartField);
             matchStartField.setColumns(10);
             // A single selection change delivers a DESELECTED and a SELECTED event; both read the
             // current selection, so the field just receives the same value twice.
             matchTypeBox.addItemListener(new ItemListener() {
            	 public void itemStateChanged(ItemEvent arg0) {
            		 // Match EPC starts after the 16-bit PC and the other areas at 0000.
            		 matchStartField.setText(matchTypeBox.getSelectedIndex() == 2 ? "0010" : "0000");
            	 }
             });
        }
        {
        	JPanel panel_1 = new JPanel();
        	panel_1.setBounds(0, 189, 691, 182);
        	contentPanel.add(panel_1);
        	panel_1.setLayout(null);
        	{
        		JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.TOP);
        		tabbedPane.setBounds(0, 0, 691, 180);
        		panel_1.add(tabbedPane);
        		{
        			JPanel panel_2 = new JPanel();
        			tabbedPane.addTab("Write", null, panel_2, null);
        			panel_2.setLayout(null);
        			{
        				JPanel panel_5 = new JPanel();
        				panel_5.setBounds(0, 0, 686, 151);
        				panel_5.setBorder(BorderFactory.createTitledBorder("Tag Write:"));
        				panel_2.add(panel_5);
        				panel_5.setLayout(null);
        				
        				JLabel lblWrite = new JLabel("Write Area:");
        				lblWrite.setBounds(32, 41, 88, 15);
        				panel_5.add(lblWrite);
        				
        				writeAreaBox = new JComboBox();
        				writeAreaBox.setBounds(130, 38, 101, 21);
        				writeAreaBox.addItem("Reserve");
        				writeAreaBox.addItem("EPC");
        				writeAreaBox.addItem("TID");
        				writeAreaBox.addItem("UserData");
        				panel_5.add(writeAreaBox);
        				
        				JLabel lblhex_1 = new JLabel("Start Add(Hex):");
        				lblhex_1.setBounds(255, 41, 114, 15);
        				panel_5.add(lblhex_1);
        				
        				startAddField = new JTextField();
        				startAddField.setText("0001");
        				startAddField.setBounds(379, 38, 40, 21);
        				panel_5.add(startAddField);
        				startAddField.setColumns(10);
        				
        				JLabel lblhex_2 = new JLabel("Write Data(Hex):");
        				lblhex_2.setBounds(255, 82, 114, 15);
        				panel_5.add(lblhex_2);
        				
        				JTextPane writeDataPane = new JTextPane();
        				writeDataPane.setText("00000000");
        				writeDataPane.setBounds(379, 82, 125, 58);
        				panel_5.add(writeDataPane);
        				
        				JButton btnConfirm = new JButton("Confirm");//set button
        				// Builds "antenna|area|start|data|" followed by the optional blocks
        				// "1,match&" and "2,password&"; for example antenna 1, area EPC, start
        				// 0001, data 1234 and no options give "1|16|0001|1234|" before trimming.
        				btnConfirm.addActionListener(new ActionListener() {
        					@Override
        					public void actionPerformed(ActionEvent arg0) {
      							            							 
      							 // Refilled from the captured arguments on every click; if the
      							 // argument for the chosen match type is null, its length() call
      							 // below throws NullPointerException.
      							 EPCdata[0] = EPC;  						 
         						 EPCdata[1] = TID;
          						 EPCdata[2] = Userdata;
        						 
        						 String param = "";
      							 String errMsg = "";
      							 // Only a non-blank password is checked: eight characters passes,
      							 // any other length shows the error and nothing is sent.
      							 if (!Helper_String.isNullOrEmpty(writePwdField.getText().trim()) && writePwdField.getText().trim().length() != 8) {
      								 errMsg = "password length must 8 bit！";
      							     JOptionPane.showMessageDialog(null, "data error："+errMsg, "Message", JOptionPane.PLAIN_MESSAGE);
      								return;
      							 }
      							 
      							 param += String.valueOf(AntNum)
      										+ "|";
      							 // The byte code is concatenated as a decimal number: Reserve
      							 // gives 0, EPC 16, TID 32 and UserData 48.
      							 param += dic_DataType(writeAreaBox.getSelectedIndex())
      										+ "|";// disp various data type
      							 param +=startAddField.getText().trim()
      										+ "|";
      							 String writeData = writeDataPane.getText().trim();
      							 // Pads an odd count of hex digits to whole bytes by appending a
      							 // zero digit, so "ABC" is sent as "ABC0".
      							 if (writeData.length() % 2 != 0) {
      								 writeData += "0";
      							 }
      							 param += writeData + "|";
      							 						
      							 // Index -1 means nothing is selected and 0 is "No Match"; in both
      							 // cases no match block is added.
      							 if (matchTypeBox.getSelectedIndex() != 0 && matchTypeBox.getSelectedIndex() !=-1) {
      								 String matchParam = "";
      								 // Matched area code is dic_DataType(index - 1): "Match TID"
      								 // gives 0, "Match EPC" gives 16 and "UserData" gives 32.
      								 matchParam += Helper_String
											.PrintHexString(dic_DataType(matchTypeBox.getSelectedIndex() - 1));//disp matching data type
      								matchParam+=matchStartField.getText().trim();
      								// Index 1 matches the TID argument, 2 the EPC argument and 3
      								// the user data argument, each preceded by its bit length.
      								if(matchTypeBox.getSelectedIndex() == 1)
      								{
      									// length()*4 turns a count of hex digits into bits, so a
      									// 24-digit value gives 96; from 32 digits on the cast to
      									// byte goes negative, e.g. 32 digits give 128, which
      									// becomes -128.
      									matchParam += Helper_String.ByteToString((byte) (EPCdata[1].length()*4));
      									matchParam += EPCdata[1];     								 
      								}
        							else if(matchTypeBox.getSelectedIndex() == 2)
        							{
      									matchParam += Helper_String.ByteToString((byte) (EPCdata[0].length()*4));
      									matchParam += EPCdata[0];      									
        							}
        							else if(matchTypeBox.getSelectedIndex() == 3)
        							{
      									matchParam += Helper_String.ByteToString((byte) (EPCdata[2].length()*4));
      									matchParam += EPCdata[2];
        							}
      								else
      								{
      									matchParam += Helper_String.ByteToString((byte) (EPCdata[2].length()*4));
      									matchParam += EPCdata[2];
        							}
      								// Option 1 carries the match block, and '&' separates one
      								// option from the next.
      								param+="1,"+ matchParam + "&";
      							}
      							 // Option 2 is the write password, added only when the field is
      							 // non-blank.
      							 if(!Helper_String.isNullOrEmpty(writePwdField.getText().trim()))
      								param+="2,"+writePwdField.getText().trim() + "&";
      							 
      							 // Every appended piece ends in a separator; these calls are meant
      							 // to drop the last one, first '&' from an option block and then
      							 // '|' when no option was added.
      							 param = Helper_String.trimEnd(param, '&');
      							 param = Helper_String.trimEnd(param, '|');
      							 String str;
      								try {
      									// The call runs on the Swing event thread, so the dialog
      									// does not respond until it returns; on either caught
      									// exception only a stack trace is printed and no message
      									// box appears.
      									str = RFID_Option.WriteGB(SingleMainForm.ConnID,
      											param);
      									JOptionPane.showMessageDialog(null, str, "Message", JOptionPane.PLAIN_MESSAGE);       									
      								} catch (HeadlessException e1) {
      									e1.printStackTrace();
      								} catch (InterruptedException e1) {
      									e1.printStackTrace();
      								}
        					}
        				});
        				btnConfirm.setBounds(523, 53, 93, 23);
        				panel_5.add(btnConfirm);
        				
        				JLabel lblWrite_1 = new JLabel("Write pwd:");
        				lblWrite_1.setBounds(49, 82, 71, 15);
        				panel_5.add(lblWrite_1);
        				
        				// Assigned after the Confirm listener above is created; that is enough
        				// because the handler reads the field only on a click, when the
        				// constructor has finished.
        				writePwdField = new JTextField();
        				writePwdField.setBounds(130, 79, 66, 21);
        				panel_5.add(writePwdField);
        				writePwdField.setColumns(10);
        				

        				// This box and writeOptionBox share the same bounds; the write area
        				// listener at the end of the constructor shows at most one of them, but
        				// until the area selection first changes both are visible.
        				tidOptionBox = new JComboBox();
        				tidOptionBox.setBounds(429, 38, 75, 21);
        				panel_5.add(tidOptionBox);
    			
        				
        				writeOptionBox = new JComboBox();
        				// Registered before the items are added: adding "PC" to the empty box
        				// selects it and fires this listener, which sets 0000, and
        				// setSelectedIndex(1) then sets 0001, the value the dialog opens with.
        				writeOptionBox.addItemListener(new ItemListener() {
        					public void itemStateChanged(ItemEvent arg0) {
        						if(writeOptionBox.getSelectedIndex() == 0){
        							startAddField.setText("0000");
        						}else if(writeOptionBox.getSelectedIndex() == 1){
        							startAddField.setText("0001");
        						}
        					}
        				});
        				writeOptionBox.setBounds(429, 38, 40, 21);
        				writeOptionBox.addItem("PC");
        				writeOptionBox.addItem("EPC");
        				writeOptionBox.setSelectedIndex(1);
        				panel_5.add(writeOptionBox);
        				
        			}
        		}
        		{
        			JPanel panel_3 = new JPanel();
        			tabbedPane.addTab("Lock", null, panel_3, null);
        			panel_3.setLayout(null);
        			{
        				JPanel panel_6 = new JPanel();
        				panel_6.setBounds(0, 0, 686, 215);
        				panel_6.setBorder(BorderFactory.createTitledBorder("Tag Lock:"));
        				panel_3.add(panel_6);
        				panel_6.setLayout(null);
        				
        				JLabel lblLockArea = new JLabel("Lock Area:");
        				lblLockArea.setBounds(81, 42, 82, 15);
        				panel_6.add(lblLockArea);
        				
        				// Positions map through dic_DataType, so in this list Destroy Password
        				// gives 0, Access Password 16, EPC 32, TID 48 and UserData 49.
        				JComboBox lockAreaBox = new JComboBox();
        				lockAreaBox.setBounds(153, 39, 137, 21);
        				lockAreaBox.addItem("Destroy Password");//each data type
        				lockAreaBox.addItem("Access Password");
        				lockAreaBox.addItem("EPC");
        				lockAreaBox.addItem("TID");
        				lockAreaBox.addItem("UserData");
        				panel_6.add(lockAreaBox);
        				
        				JLabel lblLockType = new JLabel("Lock Type:");
        				lblLockType.setBounds(76, 89, 87, 15);
        				panel_6.add(lblLockType);
        				
        				// Positions 0 to 3 pass through dic_LockType unchanged as codes 0 to 3.
        				JComboBox lockTypeBox = new JComboBox();
        				lockTypeBox.addItem("Unlock");//each lock type
        				lockTypeBox.addItem("Lock");
        				lockTypeBox.addItem("Forever Unlock");
        				lockTypeBox.addItem("Forever Lock");
        				lockTypeBox.setBounds(153, 86, 137, 21);
        				panel_6.add(lockTypeBox);

        				
        				JButton btnConfirm = new JButton("Confirm");
        				btnConfirm.addActionListener(new ActionListener() {
        					@Override
        					public void actionPerformed(ActionEvent arg0) {
    							// Refilled on every click, with the same null rule as in the write
    							// handler.
    							EPCdata[0] = EPC;  						 
       						    EPCdata[1] = TID;
        						EPCdata[2] = Userdata;
    							
    							// Builds "antenna|area|locktype|" plus the same optional blocks;
    							// for example antenna 1, EPC and Lock with no options give
    							// "1|32|1|" before trimming.
    							String param = "";
    							 param += String.valueOf(AntNum)
    										+ "|";
    							param += dic_DataType(lockAreaBox.getSelectedIndex())
    										+ "|";// disp various data type
    							param += dic_LockType(lockTypeBox.getSelectedIndex())
   										+ "|";// disp lock type
 						
    							// The match block is built exactly as in the write handler, and
    							// the destroy handler repeats it too, so a change to its format
    							// has to be made in all three handlers.
    							if (matchTypeBox.getSelectedIndex() != 0 && matchTypeBox.getSelectedIndex() !=-1) {
    								String matchParam = "";
    								matchParam += Helper_String
											.PrintHexString(dic_DataType(matchTypeBox.getSelectedIndex() - 1));//disp matching data type
    								matchParam+=matchStartField.getText().trim();
    								if(matchTypeBox.getSelectedIndex() == 1)
    								{
    									matchParam += Helper_String.ByteToString((byte) (EPCdata[1].length()*4));
    									matchParam += EPCdata[1];     								 
    								}
      							else if(matchTypeBox.getSelectedIndex() == 2)
      							{
    									matchParam += Helper_String.ByteToString((byte) (EPCdata[0].length()*4));
    									matchParam += EPCdata[0];      									
      							}
      							else if(matchTypeBox.getSelectedIndex() == 3)
      							{
    									matchParam += Helper_String.ByteToString((byte) (EPCdata[2].length()*4));
    									matchParam += EPCdata[2];
      							}
    								else
    								{
    									matchParam += Helper_String.ByteToString((byte) (EPCdata[2].length()*4));
    									matchParam += EPCdata[2];
      							}
    								param+="1,"+ matchParam + "&";
    							}
    							 // Unlike the write password, this one is sent without a length
    							 // check.
    							 if(!Helper_String.isNullOrEmpty(lockPwdField.getText().trim()))
    								param+="2,"+lockPwdField.getText().trim() + "&";
    							 
    							 param = Helper_String.trimEnd(param, '&');
    							 param = Helper_String.trimEnd(param, '|');
    							 
    							 String str;
    								try {
    									// As with the write command, the call blocks the event
    									// thread and exceptions only print a stack trace.
    									str = RFID_Option.LockGB(SingleMainForm.ConnID,
    											param);
    									JOptionPane.showMessageDialog(null, str, "Message", JOptionPane.PLAIN_MESSAGE);       									
    								} catch (HeadlessException e1) {
    									e1.printStackTrace();
    								} catch (InterruptedException e1) {
    									e1.printStackTrace();
    								}
        					}
        				});
        				btnConfirm.setBounds(389, 85, 116, 23);
        				panel_6.add(btnConfirm);
        				
        				JLabel lblLockPwdhex = new JLabel("Lock pwd(Hex):");
        				lblLockPwdhex.setBounds(320, 42, 104, 15);
        				panel_6.add(lblLockPwdhex);
        				
        				lockPwdField = new JTextField();
        				lockPwdField.setBounds(421, 39, 66, 21);
        				panel_6.add(lockPwdField);
        				lockPwdField.setColumns(10);
        			}
        		}
        		{
        			JPanel panel_4 = new JPanel();
        			tabbedPane.addTab("Destroy", null, panel_4, null);
        			panel_4.setLayout(null);
        			{
        				JPanel panel_7 = new JPanel();
        				panel_7.setBounds(0, 0, 686, 215);
        				panel_7.setBorder(BorderFactory.createTitledBorder("Tag Destroy:"));
        				panel_4.add(panel_7);
        				panel_7.setLayout(null);
        				
        				JLabel lblh = new JLabel("Destory pwd(H):");
        				lblh.setBounds(85, 47, 114, 15);
        				panel_7.add(lblh);
        				
        				destroyPwdField = new JTextField();
        				destroyPwdField.setBounds(198, 44, 114, 21);
        				panel_7.add(destroyPwdField);
        				destroyPwdField.setColumns(10);
        				
        				JButton btnConfirm = new JButton("Confirm");
        				btnConfirm.addActionListener(new ActionListener() {
        					@Override
        					public void actionPerformed(ActionEvent arg0) {
    							
		   							EPCdata[0] = EPC;  						 
		      						EPCdata[1] = TID;
		       						EPCdata[2] = Userdata;
    							
    							String param = "";
    							 // Builds "antenna|password|", for example "1|12345678|", before
    							 // any match block is added.
    							 param += String.valueOf(AntNum)
    										+ "|";
    							 param += destroyPwdField.getText().trim()
    										+ "|";
    							// Same match block as in the write and lock handlers.
    							if (matchTypeBox.getSelectedIndex() != 0 && matchTypeBox.getSelectedIndex() !=-1) {
    								String matchParam = "";
    								matchParam += Helper_String
											.PrintHexString(dic_DataType(matchTypeBox.getSelectedIndex() - 1));//disp matching data type
    								matchParam+=matchStartField.getText().trim();
    								if(matchTypeBox.getSelectedIndex() == 1)
    								{
    									matchParam += Helper_String.ByteToString((byte) (EPCdata[1].length()*4));
    									matchParam += EPCdata[1];     								 
    								}
      							else if(matchTypeBox.getSelectedIndex() == 2)
      							{
    									matchParam += Helper_String.ByteToString((byte) (EPCdata[0].length()*4));
    									matchParam += EPCdata[0];      									
      							}
      							else if(matchTypeBox.getSelectedIndex() == 3)
      							{
    									matchParam += Helper_String.ByteToString((byte) (EPCdata[2].length()*4));
    									matchParam += EPCdata[2];
      							}
    								else
    								{
    									matchParam += Helper_String.ByteToString((byte) (EPCdata[2].length()*4));
    									matchParam += EPCdata[2];
      							}
    								param+="1,"+ matchParam + "&";
    							}
    							
    							 param = Helper_String.trimEnd(param, '&');
    							 param = Helper_String.trimEnd(param, '|');
    							 
    							 String str;
    								try {
    									str = RFID_Option.DestroyGB(SingleMainForm.ConnID,
    											param);
    									JOptionPane.showMessageDialog(null, str, "Message", JOptionPane.PLAIN_MESSAGE);       									
    								} catch (HeadlessException e1) {
    									e1.printStackTrace();
    								} catch (InterruptedException e1) {
    									e1.printStackTrace();
    								}
        					}
        				});
        				btnConfirm.setBounds(335, 43, 114, 23);
        				panel_7.add(btnConfirm);
        			}
        		}
        	}
        }
        
        // Registered here rather than next to the box because writeOptionBox and tidOptionBox are
        // assigned later in the Write tab block, and they must be definitely assigned before an
        // anonymous class can capture them.
        writeAreaBox.addItemListener(new ItemListener() {
 		   public void itemStateChanged(ItemEvent e) {
 			   // EPC shows the PC/EPC box, TID shows the TID box, and Reserve and UserData show
 			   // neither.
 			   if(writeAreaBox.getSelectedIndex() == 1){
 				   writeOptionBox.setVisible(true);
 				   tidOptionBox.setVisible(false);

 			   }else if(writeAreaBox.getSelectedIndex() == 2){
 				   writeOptionBox.setVisible(false);
 				   tidOptionBox.setVisible(true);
 			   }else{
 				   writeOptionBox.setVisible(false);
 				   tidOptionBox.setVisible(false);
 			   }
 			   
				// UserData selected: reset the start address
				if(writeAreaBox.getSelectedIndex() >= 3 ){					   
					   // Other areas leave startAddField unchanged, so after switching from
					   // UserData back to EPC it still reads 0004 until the PC/EPC box itself
					   // changes selection.
					   startAddField.setText("0004");				  				   
				}
 		   }
 	   });
    }

    /**
     * Chosen for arguments that do not fit the String/int signature, such as four nulls; it runs
     * only the no-argument JDialog constructor, so the dialog gets no title, size or components.
     */
    public Tag_OptionGB(Object ePC, Object tID, Object userdata, Object object) {}
    
    /**
     * Maps a lock type position to its code: 0 to 3 pass through unchanged, 4 to 6 give 17 to 19,
     * and any other index, including -1 for no selection, gives 0, the same code as Unlock.
     */
    private byte dic_LockType(int index) {
 	   //转换锁定类型数据
 	   if(index == 0) {
 		   return 0;
 	   }else if(index == 1) {
 		   return 1;//锁定
 	   }else if(index == 2) {
 		   return 2;//永远开放
 	   }else if(index == 3) {
 		   return 3;//永远锁定
 	   }else if(index == 4) {
 		   return 17;
 	   }else if(index == 5) {
 		   return 18;
 	   }else if(index == 6) {
 		   return 19;
 	   }
 	   return 0;		
    }
    /**
     * Maps a list position to an area code: 0, 1 and 2 give 0, 16 and 32, positions 3 to 18 give
     * 48 to 63 one apart (5 gives 50), and any other index, including -1, gives 0. The write, lock
     * and match lists all use this one table, so the code an item gets depends only on its
     * position in its own list.
     */
    private byte dic_DataType(int index) {
		//转换数据类型
		if(index == 0) {
			return 0;
		}else if(index == 1) {
			return 16;
		}else if(index == 2) {
			return 32;
		}else if(index == 3) {
			return 48;
		}else if(index == 4) {
			return 49;
		}else if(index == 5) {
			return 50;
		}else if(index == 6) {
			return 51;
		}else if(index == 7) {
			return 52;
		}else if(index == 8) {
			return 53;
		}else if(index == 9) {
			return 54;
		}else if(index == 10) {
			return 55;
		}else if(index == 11) {
			return 56;
		}else if(index == 12) {
			return 57;
		}else if(index == 13) {
			return 58;
		}else if(index == 14) {
			return 59;
		}else if(index == 15) {
			return 60;
		}else if(index == 16) {
			return 61;
		}else if(index == 17) {
			return 62;	
		}else if(index == 18) {
			return 63;
		}
		return 0;		
 	}
}
