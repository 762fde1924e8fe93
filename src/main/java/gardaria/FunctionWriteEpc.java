/*
 * Shows a modal dialog that writes new EPC data to one selected RFID tag, either a "6C" or a "GB"
 * tag, through RFID_Option. The selected tag's EPC and TID are shown for editing, and typing EPC
 * hex keeps a word-count field updated. Confirm builds a pipe-separated parameter string: antenna,
 * tag count, mask, PC word plus EPC data, then '&'-joined options for match data and password. It
 * sends that string on SingleMainForm.ConnID and reports success when the reply starts with "0".
 */
package gardaria;

import SelroNia.Helper.Helper_String;
import SelroNia.RFID_Option;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public class FunctionWriteEpc extends JDialog {

	private final JPanel contentPanel = new JPanel();
	private JTextField textField_SelectEPC;
	private JTextField textField_SelectTID;
	private JTextField textField_pwd;
	private JTextField textField_len;
	private String StrEPC;
	private String StrTID;
	/**
	 * Antenna number, sent as the first field of the write parameter.
	 */
	private int AntNUM;
	public SingleMainForm ContextForm;
	private String TagType; 
	/**
	 * Launch the application.
	 */


	public static void main(String[] args) {
		try {
			FunctionWriteEpc dialog = new FunctionWriteEpc(null,null,null,null);
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The Confirm listener reads the tagType argument, not the TagType field; a null tagType
	 * throws on equals when Confirm is pressed.
	 */
	public FunctionWriteEpc(String strEPC, String strTID, int antNUM, SingleMainForm contextForm, String tagType) {
		ContextForm=contextForm;
		AntNUM=antNUM;
		StrEPC=strEPC;
		StrTID=strTID;
		TagType=tagType;
		
		setModal(true);
		setTitle("Write EPC");
		setBounds(100, 100, 450, 299);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		contentPanel.setLayout(null);
		
		JPanel panel = new JPanel();
		panel.setBounds(0, 0, 434, 92);
		panel.setBorder(BorderFactory.createTitledBorder("Current Selected Tag:"));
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
		lblPassword.setBounds(67, 102, 84, 15);
		contentPanel.add(lblPassword);
		
		textField_pwd = new JTextField();
		textField_pwd.setBounds(143, 99, 66, 21);
		contentPanel.add(textField_pwd);
		textField_pwd.setColumns(10);
		
		JLabel lblEpcword = new JLabel("EPC Length(Word):");
		lblEpcword.setBounds(219, 102, 127, 15);
		contentPanel.add(lblEpcword);
		
		textField_len = new JTextField();
		textField_len.setText("0");
		textField_len.setBounds(332, 99, 35, 21);
		contentPanel.add(textField_len);
		textField_len.setColumns(10);
		
		final JTextArea txtrff_EPC = new JTextArea();
		txtrff_EPC.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent arg0) {
				// Rounds the hex character count up to 16-bit words: 6 characters give 6/4+1 = 2,
				// 8 characters give exactly 2.
				textField_len.setText(String.valueOf((txtrff_EPC.getText().length() % 4 == 0) ? (txtrff_EPC.getText().length() / 4) : (txtrff_EPC
						.getText().length() / 4 + 1)));
			}
		});
		txtrff_EPC.setText("0F0F");
		txtrff_EPC.setBounds(121, 139, 270, 84);
		contentPanel.add(txtrff_EPC);
		
		JLabel lblEpchex_1 = new JLabel("EPC Data(Hex):");
		lblEpchex_1.setBounds(22, 143, 89, 15);
		contentPanel.add(lblEpchex_1);
		
		JButton btnNewButton = new JButton("Confirm");
		btnNewButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				// Parameter layout: antenna|count|mask|PC+EPC|options, where each option is
				// "kind,value&" with 1 for match data and 2 for password.
				if(tagType.equals("6C"))
				{
					String param = "";
					// 天线号
					param +=String.valueOf(AntNUM);
					param += "|";
					// 待写标签数量
					param +="1";
					param += "|";
					// 写长度标签掩码
					param += "0001";
					param += "|";
					// 构建EPC
					int iLen = Integer.valueOf(textField_len.getText().trim());
					// The word count goes into the top five bits of the PC word: length 1 gives
					// 1<<11 = 0x800, padded to "0800"; length 2 gives "1000".
					String s_PC = Helper_String.PadLeft(Integer.toHexString(iLen << 11),4,'0');						
					// Right-padded with '0' to the PC word plus iLen words, e.g. "0800" + "0F0F"
					// already fills (1+1)*4 = 8 characters.
					String s_EPC = Helper_String.PadRight((s_PC + txtrff_EPC.getText().replace(" ", "")),(iLen+1)*4,'0');
					param += s_EPC;
					param += "|";
					// 写数据区的长度+密码
					if (!Helper_String.isNullOrEmpty(textField_SelectTID.getText().trim()))
					{
						// 存在TID时，默认是匹配模式
						String matchParam = "";
						matchParam += "02"; // TID区  	
						matchParam += "0000"; // 起始位置
						// Length field is the match data in bits, four per hex character: a
						// 24-character TID gives 96.
						matchParam += Helper_String.ByteToString(((byte)(textField_SelectTID.getText().trim().length()*4)));
						matchParam += textField_SelectTID.getText().trim();
						param += "1,"+matchParam+"&";
					}
					else
					{
						// 写EPC区域
						String matchParam = "";
						matchParam += "01"; // EPC区  	
						matchParam += "0020"; // 起始位置+PC长度
						matchParam += Helper_String.ByteToString(((byte)(textField_SelectEPC.getText().trim().length()*4)));
						matchParam += textField_SelectEPC.getText().trim();
						param += "1,"+matchParam+"&";
					}
					if (!Helper_String.isNullOrEmpty(textField_pwd.getText().trim()))
					{
						// 输入了密码, 默认是认证密码
						param += "2,"+textField_pwd.getText().trim()+"&";
					}
					// Removes the trailing option separator so the string ends with the last
					// option's value.
					param = Helper_String.trimEnd(param,'&');							
					param = Helper_String.trimEnd(param,'|');
					
					String rt = null;
                    try
					{
						// On interruption rt stays null and the check below throws instead of
						// showing a message.
						rt = RFID_Option.WriteEPC(SingleMainForm.ConnID, param);
					} catch (InterruptedException e1) {						
						e1.printStackTrace();
					}
                    // The reply's leading character is the status; anything other than "0" is
                    // shown to the user as the failure text.
                    if (!(rt.startsWith("0")))
                    	JOptionPane.showMessageDialog(null, "EPC Write Failed："+rt, "Write EPC", JOptionPane.INFORMATION_MESSAGE);
                    else
                    	JOptionPane.showMessageDialog(null, "Write OK！", "Write EPC", JOptionPane.INFORMATION_MESSAGE);
				}
				// Same layout as the 6C branch, but with tag count "16", mask "0000", the PC
				// length shifted by 8 instead of 11, different bank codes and start positions, and
				// WriteGB instead of WriteEPC.
				if(tagType.equals("GB"))
				{
					String param = "";
					// 天线号
					param +=String.valueOf(AntNUM);
					param += "|";
					// 待写标签数量
					param +="16";
					param += "|";
					// 写长度标签掩码
					param += "0000";
					param += "|";
					// 构建EPC
					int iLen = Integer.valueOf(textField_len.getText().trim());
					// Length 2 gives 2<<8 = 0x200, padded to "0200"; length 1 gives "0100".
					String s_PC = Helper_String.PadLeft(Integer.toHexString(iLen << 8),4,'0');						
					String s_EPC = Helper_String.PadRight((s_PC + txtrff_EPC.getText().replace(" ", "")),(iLen+1)*4,'0');
					param += s_EPC;
					param += "|";
					// 写数据区的长度+密码
					if (!Helper_String.isNullOrEmpty(textField_SelectTID.getText().trim()))
					{
						// 存在TID时，默认是匹配模式
						String matchParam = "";
						matchParam += "00"; // TID区  	
						matchParam += "0000"; // 起始位置
						matchParam += Helper_String.ByteToString(((byte)(textField_SelectTID.getText().trim().length()*4)));
						matchParam += textField_SelectTID.getText().trim();
						param += "1,"+matchParam+"&";
					}
					else
					{
						// 写EPC区域
						String matchParam = "";
						matchParam += "10"; // EPC区  	
						matchParam += "0010"; // 起始位置+PC长度
						matchParam += Helper_String.ByteToString(((byte)(textField_SelectEPC.getText().trim().length()*4)));
						matchParam += textField_SelectEPC.getText().trim();
						param += "1,"+matchParam+"&";
					}
					if (!Helper_String.isNullOrEmpty(textField_pwd.getText().trim()))
					{
						// 输入了密码, 默认是认证密码
						param += "2,"+textField_pwd.getText().trim()+"&";
					}
					param = Helper_String.trimEnd(param,'&');							
					param = Helper_String.trimEnd(param,'|');
					
					String rt = null;
                    try
					{
						rt = RFID_Option.WriteGB(SingleMainForm.ConnID, param);
					} catch (InterruptedException e1) {						
						e1.printStackTrace();
					}
                    if (!(rt.startsWith("0")))
                    	JOptionPane.showMessageDialog(null, "EPC Write Failed："+rt, "Write EPC", JOptionPane.INFORMATION_MESSAGE);
                    else
                    	JOptionPane.showMessageDialog(null, "Write OK！", "Write EPC", JOptionPane.INFORMATION_MESSAGE);
				}
			}
		});
		btnNewButton.setBounds(298, 228, 93, 23);
		contentPanel.add(btnNewButton);
	}

	/**
	 * Leaves every field unset and adds no components; main calls this constructor with four
	 * nulls.
	 */
	public FunctionWriteEpc(Object strEPC, Object strTID, Object antNUM,
			Object contextForm) {
	}
}
