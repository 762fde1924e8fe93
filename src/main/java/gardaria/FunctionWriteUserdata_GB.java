/*
 * A modal Swing dialog writes hex user data to one RFID tag, picked by its TID or else its EPC,
 * into one of sixteen numbered areas chosen from a combo box. The combo box listener stores the
 * chosen area's code in writeType. A key listener keeps the word-length field in step with the
 * data text. Confirm reads writeType and the text fields and builds one '|'-separated parameter
 * string, ending in '&'-joined match and password clauses. It passes that string with the main
 * form's ConnID to RFID_Option.WriteEPC and reports success only when the reply starts with '0'.
 */
package gardaria;

import SelroNia.Helper.Helper_String;
import SelroNia.RFID_Option;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public class FunctionWriteUserdata_GB  extends JDialog
{
	
	private final  JPanel contentPanel = new JPanel();
	private JTextField textField_SelectEPC;
	private JTextField textField_SelectTID;
	private JTextField textField_pwd;
	private JTextField textField_len;
	
	private String   StrEPC;
	private String   StrTID;
	private int      AntNUM;
	/**
	 * Launch the application.
	 */
	public static void main(String[] args)
	{
		try 
		{
			// null cannot bind to the int parameter of the typed constructor, so this call
			// resolves to the overload taking four Object values.
			FunctionWriteUserdata_GB dialog = new FunctionWriteUserdata_GB(null,null,null,null);
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	 /**
	  * Main form whose ConnID is passed to RFID_Option.WriteEPC; it is read only when Confirm is
	  * pressed.
	  */
	 public SingleMainForm  ContextForm;
	/**
	 * Area code shared between the combo box listener, which writes it, and the Confirm handler,
	 * which reads it. 0x30 is also the code for Area0, which the combo box selects on its own, so
	 * the two agree before the user picks anything.
	 */
	byte writeType = 0x30;
	/**
	 * Create the dialog.
	 */
	public FunctionWriteUserdata_GB(String strEPC,String strTID,int antNUM,SingleMainForm contextForm)
	{
		ContextForm=contextForm;
		AntNUM   =antNUM;
		StrEPC   = strEPC;
		StrTID   = strTID;	
		
		// Being modal, the dialog makes a caller's setVisible(true) block until the dialog closes.
		setModal(true);
		
		setTitle("Write UserData");
		setBounds(100, 100, 450, 299);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		// With a null layout, each component below is placed by its own setBounds call, so moving
		// or resizing one means editing its coordinates by hand.
		contentPanel.setLayout(null);
		
		JPanel panel = new JPanel();
		panel.setBounds(0, 0, 434, 92);
		panel.setBorder(BorderFactory.createTitledBorder("Current Select Tag:")); 
		contentPanel.add(panel);
		panel.setLayout(null);
		
		JLabel lblEpchex = new JLabel("EPC(Hex):");
		lblEpchex.setBounds(28, 26, 67, 15);
		panel.add(lblEpchex);
		
		JLabel lblTidhex = new JLabel("TID(Hex):");
		lblTidhex.setBounds(28, 51, 67, 15);
		panel.add(lblTidhex);
		
		textField_SelectEPC = new JTextField();
		textField_SelectEPC.setBounds(105, 23, 277, 21);
		panel.add(textField_SelectEPC);
		textField_SelectEPC.setColumns(10);
		textField_SelectEPC.setText(strEPC);
		
		textField_SelectTID = new JTextField();
		textField_SelectTID.setBounds(105, 48, 277, 21);
		panel.add(textField_SelectTID);
		textField_SelectTID.setColumns(10);
		textField_SelectTID.setText(strTID);
		
		JLabel lblPassword = new JLabel("Password:");
		lblPassword.setBounds(59, 102, 84, 15);
		contentPanel.add(lblPassword);
		
		textField_pwd = new JTextField();
		textField_pwd.setBounds(121, 99, 66, 21);
		contentPanel.add(textField_pwd);
		textField_pwd.setColumns(10);
		
		JLabel lblDataLengthword = new JLabel("Data Length(Word):");
		lblDataLengthword.setBounds(197, 102, 131, 15);
		contentPanel.add(lblDataLengthword);
		
		textField_len = new JTextField();
		// Starts at 0 even though the data area starts with "0F0F"; it is recomputed only after a
		// key is released in that area.
		textField_len.setText("0");
		textField_len.setBounds(338, 102, 35, 21);
		contentPanel.add(textField_len);
		textField_len.setColumns(10);
		
		final JTextArea txtrff_Userdata = new JTextArea();
		txtrff_Userdata.addKeyListener(new KeyAdapter() 
		{
			@Override
			public void keyReleased(KeyEvent event)
			{
				// Rounds the character count up to whole words of four hex characters: 4
				// characters give 1 and 6 give 2. Spaces are counted here, though Confirm removes
				// them before writing.
				textField_len.setText(String.valueOf(txtrff_Userdata.getText().length()%4==0?(txtrff_Userdata.getText().length()/4) : ((txtrff_Userdata.getText().length()/4)+1)));
			}
		});
		txtrff_Userdata.setText("0F0F");
		txtrff_Userdata.setBounds(121, 139, 270, 84);
		contentPanel.add(txtrff_Userdata);
		
		JLabel lblUserDatahex = new JLabel("User Data(Hex):");
		lblUserDatahex.setBounds(21, 143, 111, 15);
		contentPanel.add(lblUserDatahex);
		
		JButton btnNewButton = new JButton("Confirm");
		btnNewButton.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent event)
			{
				// Fields are joined by '|' in this order: antenna, area code, start address, data.
				// Option clauses follow as 'id,value&', with id 1 for the tag match and id 2 for
				// the password.
				String param="";
				//天线
				param+= String.valueOf(AntNUM)+"|";
				// Concatenating a byte with a String writes its decimal value, so Area0 (0x30) is
				// sent as "48" and Area15 (0x3F) as "63".
				param+= writeType+"|";
				//地址
				param+= "0004"+"|";
				// A length field holding anything but an integer makes Integer.valueOf throw
				// NumberFormatException out of this handler, so nothing is sent.
				int iLen=Integer.valueOf(textField_len.getText().trim());
		    	// Target width is iLen*4 characters: with length 0, "0F0F" stays 4 characters; with
		    	// length 3 it becomes 12.
		    	String s_UserData=Helper_String.PadRight(txtrff_Userdata.getText().replace(" ", ""), iLen*4, '0');
				param+= s_UserData+"|";
				// A non-empty TID takes precedence over the EPC. The test runs before trimming, so
				// a TID field of only spaces still takes this branch with an empty TID.
				if(!Helper_String.isNullOrEmpty(textField_SelectTID.getText()))
				{
					String matchParam="";
					matchParam+="00";
		    		matchParam+="0000";
		    		// Match length in bits, four per hex character: a 16-character TID gives 64.
		    		// The byte cast wraps above 127, so 32 characters give -128.
		    		matchParam+=Helper_String.ByteToString((byte)(textField_SelectTID.getText().trim().length()*4));
		    		matchParam+=textField_SelectTID.getText().trim();
		    		param+="1,"+matchParam+"&";
				}
				else
				{
					// Matches on the EPC instead, with "10" and "0010" as its leading parts. The
					// text field is read, not the strEPC argument, so edits made since the dialog
					// opened take effect.
					String matchParam="";
		    		matchParam+="10";
		    		matchParam+="0010";
		    		matchParam+=Helper_String.ByteToString((byte)(textField_SelectEPC.getText().trim().length()*4));
		    		matchParam+=textField_SelectEPC.getText().trim();
		    		param+="1,"+matchParam+"&";
				}
				// An empty or blank password field adds no clause; otherwise the trimmed text is
				// sent as typed.
				if(!Helper_String.isNullOrEmpty(textField_pwd.getText().trim()))
				{
					param+="2,"+textField_pwd.getText().trim()+"&";
				}
				// Both branches above append a match clause, so the string always ends with '&'
				// here; '&' is trimmed before '|'.
				param=Helper_String.trimEnd(param,'&');
				param=Helper_String.trimEnd(param,'|');
				
				String rt=null;			
				try {
					rt = RFID_Option.WriteEPC(ContextForm.ConnID,param);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// Only a reply starting with '0' counts as success; any other reply is shown in
				// full in the failure message.
				if(!rt.startsWith("0"))
				{
						JOptionPane.showMessageDialog(null,"UserData Write Failed："+rt,"Write Userdata",JOptionPane.INFORMATION_MESSAGE);
				}
				else
				{
						JOptionPane.showMessageDialog(null,"Write OK！","Write Userdata",JOptionPane.INFORMATION_MESSAGE);
				}
			}
		});
		btnNewButton.setBounds(298, 228, 93, 23);
		contentPanel.add(btnNewButton);
		
		// The listener is attached before any item is added, so the first added item becomes
		// selected and that selection also runs it, setting writeType to 0x30.
		JComboBox cb_WriteUser_DataType = new JComboBox();
		cb_WriteUser_DataType.addItemListener(new ItemListener() 
		{
			// Swing fires this for both the deselected and the newly selected item. Each run reads
			// the current index rather than the event's item, so the last run leaves writeType
			// matching the shown item.
			public void itemStateChanged(ItemEvent event) 
			{
				// Index n from 0 to 15 maps to 0x30 + n; for example, Area10 at index 10 gives
				// 0x3A. An index outside that range, including -1 for no selection, leaves
				// writeType unchanged.
				if (cb_WriteUser_DataType.getSelectedIndex() == 0)
					writeType = 0x30;
				
				if (cb_WriteUser_DataType.getSelectedIndex() == 1)
					writeType = 0x31;
				
				if (cb_WriteUser_DataType.getSelectedIndex() == 2)
					writeType = 0x32;
				
				if (cb_WriteUser_DataType.getSelectedIndex() == 3)
					writeType = 0x33;

				if (cb_WriteUser_DataType.getSelectedIndex() == 4)
					writeType = 0x34;

				if (cb_WriteUser_DataType.getSelectedIndex() == 5)
					writeType = 0x35;

				if (cb_WriteUser_DataType.getSelectedIndex() == 6)
					writeType = 0x36;

				if (cb_WriteUser_DataType.getSelectedIndex() == 7)
					writeType = 0x37;
				
				if (cb_WriteUser_DataType.getSelectedIndex() == 8)
					writeType = 0x38;

				if (cb_WriteUser_DataType.getSelectedIndex() == 9)
					writeType = 0x39;
				
				if (cb_WriteUser_DataType.getSelectedIndex() == 10)
					writeType = 0x3A;
                                                            
				if (cb_WriteUser_DataType.getSelectedIndex() == 11)
					writeType = 0x3B;
				
				if (cb_WriteUser_DataType.getSelectedIndex() == 12)
					writeType = 0x3C;
				
				if (cb_WriteUser_DataType.getSelectedIndex() == 13)
					writeType = 0x3D;
				
				if (cb_WriteUser_DataType.getSelectedIndex() == 14)
					writeType = 0x3E;
				
				if (cb_WriteUser_DataType.getSelectedIndex() == 15)
					writeType = 0x3F;
			}
		});
		// The code is chosen by position, not by item text, so the order of these items must match
		// the index tests in the listener above.
		cb_WriteUser_DataType.addItem("Area0");
		cb_WriteUser_DataType.addItem("Area1");
		cb_WriteUser_DataType.addItem("Area2");
		cb_WriteUser_DataType.addItem("Area3");
		cb_WriteUser_DataType.addItem("Area4");
		cb_WriteUser_DataType.addItem("Area5");
		cb_WriteUser_DataType.addItem("Area6");
		cb_WriteUser_DataType.addItem("Area7");
		cb_WriteUser_DataType.addItem("Area8");
		cb_WriteUser_DataType.addItem("Area9");                      
		cb_WriteUser_DataType.addItem("Area10");
		cb_WriteUser_DataType.addItem("Area11");
		cb_WriteUser_DataType.addItem("Area12");
		cb_WriteUser_DataType.addItem("Area13");                          
		cb_WriteUser_DataType.addItem("Area14");
		cb_WriteUser_DataType.addItem("Area15");
		cb_WriteUser_DataType.setBounds(214, 229, 74, 21);
		contentPanel.add(cb_WriteUser_DataType);
		
		JLabel lblAreaNo = new JLabel("Area No:");
		lblAreaNo.setBounds(133, 233, 71, 15);
		contentPanel.add(lblAreaNo);
	}

	/**
	 * Builds no components and assigns no fields, so writeType keeps 0x30; the all-null call in
	 * main reaches this overload.
	 */
	public FunctionWriteUserdata_GB(Object strEPC2, Object strTID2, Object object, Object contextForm2)
	{
	}
}
