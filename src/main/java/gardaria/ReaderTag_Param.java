/*
 * A Swing dialog collects tag read parameters for three tag kinds, 6C, 6B and GB, each on its own
 * tab. Each tab's Confirm handler reads its controls only when pressed and builds a text of
 * segments, each opened by a number and a comma and ended by '&', then trims the last '&'. It
 * stores the result in the matching static field of SingleMainForm, sets
 * SingleMainForm.GlobalReadFlag to true and hides the dialog. Numeric fields are parsed at that
 * moment and encoded through the small helpers at the end, which wrap Helper_String and
 * Helper_Protocol. The constructor's tagType argument only picks which tab opens first.
 */
package gardaria;

import SelroNia.Helper.Helper_Protocol;
import SelroNia.Helper.Helper_String;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public class ReaderTag_Param extends JDialog {

	/**
	 * Its layout is set to null in the constructor, so every child is placed by its own setBounds
	 * call and nothing reflows when the dialog is resized.
	 */
	private final JPanel contentPanel = new JPanel();
	/**
	 * The c fields feed the 6C segments, the b fields the 6B text and the g fields the GB
	 * segments; their default texts are what gets sent if the user confirms without editing.
	 */
	private JTextField c2;
	private JTextField c3;
	private JTextField c5;
	private JTextField c6;
	private JTextField c7;
	private JTextField c8;
	private JTextField c9;
	private JTextField b2;
	private JTextField b3;
	private JTextField b4;
	private JTextField g2;
	private JTextField g3;
	private JTextField g5;
	private JTextField g7;
	private JTextField g8;
	private JTextField g6;
	private JTextField g9;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		try {
			// A null tagType matches none of the three checks at the end of the constructor, so
			// the dialog opens on the first tab, 6C.
			ReaderTag_Param dialog = new ReaderTag_Param(null);
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Create the dialog.
	 */
	public ReaderTag_Param(String tagType) {		
		setTitle("Custom Read");
		setBounds(100, 100, 606, 392);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		contentPanel.setLayout(null);
		
		JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.TOP);
		tabbedPane.setBounds(0, 0, 590, 354);
		contentPanel.add(tabbedPane);
		
		JPanel panel = new JPanel();
		tabbedPane.addTab("6C Tag", null, panel, null);
		panel.setLayout(null);
		
		final JCheckBox ch1 = new JCheckBox("Matching");
		ch1.setBounds(20, 20, 103, 23);
		panel.add(ch1);
		
		final JCheckBox ch2 = new JCheckBox("TID");
		ch2.setBounds(20, 89, 103, 23);
		panel.add(ch2);
		
		final JCheckBox ch3 = new JCheckBox("UserData");
		ch3.setBounds(20, 156, 103, 23);
		panel.add(ch3);
		
		final JCheckBox ch4 = new JCheckBox("Reserved");
		ch4.setBounds(20, 225, 103, 23);
		panel.add(ch4);
		
		JLabel lblModel_1 = new JLabel("Model:");
		lblModel_1.setBounds(199, 24, 73, 15);
		panel.add(lblModel_1);
		
		JLabel lblhex = new JLabel("Content(Hex):");
		lblhex.setBounds(199, 49, 95, 15);
		panel.add(lblhex);
		
		JLabel lblStart_2 = new JLabel("Start:");
		lblStart_2.setBounds(385, 24, 61, 15);
		panel.add(lblStart_2);
		
		final JComboBox c1 = new JComboBox();
		// Picking the second entry, EPC, overwrites the start field with 32; other choices leave
		// whatever the field already holds.
		c1.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				if(c1.getSelectedIndex()==1){
					c2.setText("32");
				}
			}
		});
		c1.setBounds(260, 21, 93, 21);
		c1.addItem("No Match");
		c1.addItem("EPC");
		c1.addItem("TID");
		c1.addItem("UserData");
		panel.add(c1);
		
		c2 = new JTextField();
		c2.setText("0");
		c2.setBounds(446, 21, 66, 21);
		panel.add(c2);
		c2.setColumns(10);
		
		c3 = new JTextField();
		c3.setText("0000");
		c3.setBounds(304, 46, 208, 21);
		panel.add(c3);
		c3.setColumns(10);
		
		JLabel lblModel = new JLabel("Model:");
		lblModel.setBounds(199, 93, 73, 15);
		panel.add(lblModel);
		
		final JComboBox c4 = new JComboBox();
		c4.setBounds(243, 90, 110, 21);
		c4.addItem("Autoadaptation");
		c4.addItem("Fixed length");
		panel.add(c4);
		
		JLabel lblLength = new JLabel("Length:");
		lblLength.setBounds(363, 93, 73, 15);
		panel.add(lblLength);
		
		c5 = new JTextField();
		c5.setText("6");
		c5.setBounds(446, 90, 66, 21);
		panel.add(c5);
		c5.setColumns(10);
		
		JLabel lblStart = new JLabel("Start:");
		lblStart.setBounds(199, 160, 73, 15);
		panel.add(lblStart);
		
		c6 = new JTextField();
		c6.setText("0");
		c6.setBounds(282, 157, 66, 21);
		panel.add(c6);
		c6.setColumns(10);
		
		JLabel lblLength_3 = new JLabel("Length:");
		lblLength_3.setBounds(363, 160, 73, 15);
		panel.add(lblLength_3);
		
		c7 = new JTextField();
		c7.setText("6");
		c7.setBounds(446, 157, 66, 21);
		panel.add(c7);
		c7.setColumns(10);
		
		JLabel lblStart_1 = new JLabel("Start:");
		lblStart_1.setBounds(199, 229, 73, 15);
		panel.add(lblStart_1);
		
		c8 = new JTextField();
		c8.setText("0");
		c8.setBounds(282, 226, 66, 21);
		panel.add(c8);
		c8.setColumns(10);
		
		JLabel lblLength_4 = new JLabel("Length:");
		lblLength_4.setBounds(363, 229, 73, 15);
		panel.add(lblLength_4);
		
		c9 = new JTextField();
		c9.setText("4");
		c9.setBounds(446, 226, 66, 21);
		panel.add(c9);
		c9.setColumns(10);
		
		JButton btnConfirm = new JButton("Confirm");
		btnConfirm.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Each checked box appends one segment in box order, 1 to 4; unchecked boxes add
				// nothing, so any subset is allowed.
				String rtParam="";
				if (ch1.isSelected()) 
				{
					rtParam+="1,";
					// The matching segment is the combo index as one byte, the start as a 16-bit
					// value, the content length in bits as one byte, then the content text itself.
					String param1=Helper_String.ByteToString((byte) c1.getSelectedIndex());
					// Short.valueOf throws NumberFormatException on non-digits or values outside
					// -32768..32767; the exception leaves this listener before anything is stored,
					// so the dialog stays open and the flag is not set.
					param1+=GetHexStringByUInt16(Short.valueOf(c2.getText()));
					// Four bits per hex digit: the default "0000" gives 16. The cast to byte
					// wraps, so 64 digits give 256, which becomes 0.
					param1+=Helper_String.ByteToString((byte)(c3.getText().trim().length() * 4));
					// The content is appended exactly as typed after trimming; no check confirms
					// it is hex or of even length.
					param1+=c3.getText().trim();
					rtParam+=param1+"&";
				}
				if (ch2.isSelected()) 
				{
					rtParam+="2,";
					rtParam+=Helper_String.ByteToString((byte)c4.getSelectedIndex());
					// Byte.valueOf only accepts -128..127, so a length such as 200 throws and
					// aborts the whole confirm.
					rtParam+=GetHexStringByByte(Byte.valueOf(c5.getText().trim()));
					rtParam+="&";
				}
				if(ch3.isSelected())
				{
					rtParam+="3,";
					rtParam+=GetHexStringByUInt16(Short.valueOf(c6.getText().trim()));
					rtParam+=GetHexStringByByte(Byte.valueOf(c7.getText().trim()));
					rtParam+="&";
				}
				if (ch4.isSelected()) 
				{
					rtParam+="4,";
					rtParam+=GetHexStringByUInt16(Short.valueOf(c8.getText().trim()));
					rtParam+=GetHexStringByByte(Byte.valueOf(c9.getText().trim()));
					rtParam+="&";
				}
				// With no box checked the result is the empty string, and it is still stored and
				// the read flag still raised.
				rtParam=Helper_String.trimEnd(rtParam,'&');
				// The parameter text is written before the flag is raised, so anything reacting to
				// the flag already finds the new parameters.
				SingleMainForm.readVarParam_6C=rtParam;
				SingleMainForm.GlobalReadFlag = true;
				close();
			}
		});
		btnConfirm.setBounds(431, 274, 93, 23);
		panel.add(btnConfirm);
		
		JPanel panel_1 = new JPanel();
		tabbedPane.addTab("6B Tag", null, panel_1, null);
		panel_1.setLayout(null);
		
		JLabel lblModel_2 = new JLabel("Model:");
		lblModel_2.setBounds(63, 36, 72, 15);
		panel_1.add(lblModel_2);
		
		final JComboBox b1 = new JComboBox();
		b1.setBounds(176, 33, 124, 21);
		b1.addItem("Only Read 6B TID");
		b1.addItem("Read 6B TID+UserData");
		b1.addItem("Only Read UserData");
		panel_1.add(b1);
		
		JLabel lblUserdataStart = new JLabel("UserData Start:");
		lblUserdataStart.setBounds(63, 88, 146, 15);
		panel_1.add(lblUserdataStart);
		
		b2 = new JTextField();
		b2.setText("00");
		b2.setBounds(234, 85, 66, 21);
		panel_1.add(b2);
		b2.setColumns(10);
		
		JLabel lblUserdataLength = new JLabel("UserData Length:");
		lblUserdataLength.setBounds(64, 143, 145, 15);
		panel_1.add(lblUserdataLength);
		
		b3 = new JTextField();
		b3.setText("00");
		b3.setBounds(234, 140, 66, 21);
		panel_1.add(b3);
		b3.setColumns(10);
		
		JLabel lbltid = new JLabel("Matching TID:");
		lbltid.setBounds(63, 206, 103, 15);
		panel_1.add(lbltid);
		
		b4 = new JTextField();
		b4.setText("00");
		b4.setBounds(176, 203, 124, 21);
		panel_1.add(b4);
		b4.setColumns(10);
		
		JButton btnConfirm_1 = new JButton("Confirm");
		btnConfirm_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String rtParam="";
				// The 6B text starts with the mode index and a '|' rather than a numbered segment,
				// so it is never empty even when both text fields are blank.
				rtParam+=b1.getSelectedIndex()+"|";
				// Only the length field is tested for emptiness; the start field is appended
				// verbatim, and neither is parsed or checked as a number.
				if (!Helper_String.isNullOrEmpty(b3.getText().trim())) {
					rtParam+="1,"+b2.getText().trim()+b3.getText().trim()+"&";
				}
				if (!Helper_String.isNullOrEmpty(b4.getText().trim())) {
					// This last segment gets no '&'. With the defaults the result is
					// "0|1,0000&2,00"; if the TID field is blank, the '&' left by segment 1 is
					// removed by the trim below.
					rtParam+="2,"+b4.getText().trim();
				}
				rtParam=Helper_String.trimEnd(rtParam, '&');
				SingleMainForm.readVarParam_6B=rtParam;
				SingleMainForm.GlobalReadFlag = true;
				close();
			}
		});
		btnConfirm_1.setBounds(380, 266, 93, 23);
		panel_1.add(btnConfirm_1);
		
		JPanel panel_2 = new JPanel();
		tabbedPane.addTab("GB Tag", null, panel_2, null);
		panel_2.setLayout(null);
		
		final JCheckBox gch1 = new JCheckBox("Matching");
		gch1.setBounds(21, 19, 103, 23);
		panel_2.add(gch1);
		
		final JCheckBox gch2 = new JCheckBox("TID");
		gch2.setBounds(21, 88, 103, 23);
		panel_2.add(gch2);
		
		final JCheckBox gch3 = new JCheckBox("UserData");
		gch3.setBounds(21, 155, 103, 23);
		panel_2.add(gch3);
		
		JLabel lblStart_3 = new JLabel("Start:");
		lblStart_3.setBounds(200, 202, 73, 15);
		panel_2.add(lblStart_3);
		
		JLabel lblModel_3 = new JLabel("Model:");
		lblModel_3.setBounds(200, 92, 73, 15);
		panel_2.add(lblModel_3);
		
		JLabel lblContenthex = new JLabel("Content(Hex):");
		lblContenthex.setBounds(200, 48, 95, 15);
		panel_2.add(lblContenthex);
		
		JLabel lblModel_4 = new JLabel("Model:");
		lblModel_4.setBounds(200, 23, 73, 15);
		panel_2.add(lblModel_4);
		
		final JComboBox g1 = new JComboBox();
		g1.setBounds(251, 20, 103, 21);
		g1.addItem("No Match");
		g1.addItem("TID");
		g1.addItem("EPC");
		g1.addItem("UserData");
		g1.addItem("Area0");
		g1.addItem("Area1");
		g1.addItem("Area2");
		g1.addItem("Area3");
		g1.addItem("Area4");
		g1.addItem("Area5");
		g1.addItem("Area6");
		g1.addItem("Area7");
		g1.addItem("Area8");
		g1.addItem("Area9");
		g1.addItem("Area10");
		g1.addItem("Area11");
		g1.addItem("Area12");
		g1.addItem("Area13");
		g1.addItem("Area14");
		g1.addItem("Area15");
		panel_2.add(g1);
		
		JLabel lblStart_4 = new JLabel("Start:");
		lblStart_4.setBounds(385, 23, 52, 15);
		panel_2.add(lblStart_4);
		
		g2 = new JTextField();
		g2.setText("0");
		g2.setColumns(10);
		g2.setBounds(447, 20, 66, 21);
		panel_2.add(g2);
		
		g3 = new JTextField();
		g3.setText("0000");
		g3.setColumns(10);
		g3.setBounds(305, 45, 208, 21);
		panel_2.add(g3);
		
		final JComboBox g4 = new JComboBox();
		g4.setBounds(238, 89, 116, 21);
		g4.addItem("Autoadaptation");
		g4.addItem("Fixed length");
		panel_2.add(g4);
		
		g5 = new JTextField();
		g5.setText("6");
		g5.setColumns(10);
		g5.setBounds(447, 89, 66, 21);
		panel_2.add(g5);
		
		JLabel lblLength_1 = new JLabel("Length:");
		lblLength_1.setBounds(364, 92, 73, 15);
		panel_2.add(lblLength_1);
		
		g7 = new JTextField();
		g7.setText("0");
		g7.setColumns(10);
		g7.setBounds(283, 199, 66, 21);
		panel_2.add(g7);
		
		JLabel lblLength_2 = new JLabel("Length:");
		lblLength_2.setBounds(364, 202, 73, 15);
		panel_2.add(lblLength_2);
		
		g8 = new JTextField();
		g8.setText("0");
		g8.setColumns(10);
		g8.setBounds(447, 199, 66, 21);
		panel_2.add(g8);
		
		JLabel lblSubarea = new JLabel("Sub-area:");
		lblSubarea.setBounds(200, 159, 73, 15);
		panel_2.add(lblSubarea);
		
		g6 = new JTextField();
		g6.setText("0");
		g6.setBounds(283, 156, 66, 21);
		panel_2.add(g6);
		g6.setColumns(10);
		
		JLabel lblPasscode = new JLabel("PassCode:");
		lblPasscode.setBounds(200, 247, 73, 15);
		panel_2.add(lblPasscode);
		
		g9 = new JTextField();
		g9.setText("0000");
		g9.setBounds(283, 244, 230, 21);
		panel_2.add(g9);
		g9.setColumns(10);
		
		JButton btnConfirm_2 = new JButton("Confirm");
		btnConfirm_2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String rtParam="";
				if (gch1.isSelected()) {
					rtParam+="1,";
					// The GB area codes do not follow the combo index, unlike the 6C tab;
					// GetAreaCode translates them.
					String param1=Helper_String.ByteToString(GetAreaCode(g1.getSelectedIndex()));
					param1+=GetHexStringByUInt16(Short.valueOf(g2.getText().trim()));
					// Same bit-length rule as the 6C tab: digits times 4, wrapping past 255.
					param1+=Helper_String.ByteToString((byte)(g3.getText().trim().length()*4));
					param1+=g3.getText().trim();
					rtParam+=param1+"&";
				}
				if (gch2.isSelected()) {
					rtParam+="2,";
					rtParam+=Helper_String.ByteToString((byte)g4.getSelectedIndex());
					// The TID segment matches the 6C one: the mode index as a byte, then the
					// length, which Byte.valueOf limits to -128..127.
					rtParam+=GetHexStringByByte(Byte.valueOf(g5.getText().trim()));
					rtParam+="&";
				}
				if (gch3.isSelected()) {
					rtParam+="3,";
					// The sub-area digit is offset into the same 0x30-based range that GetAreaCode
					// uses for Area0..Area15. For example, 5 becomes 0x35, like Area5. The sum is
					// cast back to byte, so large inputs wrap.
					rtParam+=GetHexStringByByte((byte)(Byte.valueOf(g6.getText().trim()) + 0x30));
					rtParam+=GetHexStringByUInt16(Short.valueOf(g7.getText().trim()));
					rtParam+=GetHexStringByByte(Byte.valueOf(g8.getText().trim()));
					rtParam+="&";
					
					// The passcode segment, numbered 5, sits inside the UserData branch, so it is
					// only sent when UserData is checked and the passcode field is not blank.
					if (!Helper_String.isNullOrEmpty(g9.getText().trim())) {
						rtParam+="5,";
						rtParam+=g9.getText().trim();
						rtParam+="&";
					}
				}
				
				rtParam=Helper_String.trimEnd(rtParam, '&');
				SingleMainForm.readVarParam_GB = rtParam;
				SingleMainForm.GlobalReadFlag = true;
				close();
			}
			
			
			// Maps the GB match combo index to an area byte. Index 0 (No Match) gives 0xff, 1 to 3
			// (TID, EPC, UserData) give 0x00, 0x10 and 0x20, and 4 to 19 (Area0..Area15) give 0x30
			// plus the area number. For example, Area10 is index 14 and yields 0x3a.
			private byte GetAreaCode(int index) {
				if (index == 0) {
					return (byte) 0xff;
				}
				if (index == 1) {
					return (byte) 0x00;
				}
				if (index == 2) {
					return (byte) 0x10;
				}
				if (index == 3) {
					return (byte) 0x20;
				}
				if (index == 4) {
					return (byte) 0x30;
				}
				if (index == 5) {
					return (byte) 0x31;
				}
				if (index == 6) {
					return (byte) 0x32;
				}
				if (index == 7) {
					return (byte) 0x33;
				}
				if (index == 8) {
					return (byte) 0x34;
				}
				if (index == 9) {
					return (byte) 0x35;
				}
				if (index == 10) {
					return (byte) 0x36;
				}
				if (index == 11) {
					return (byte) 0x37;
				}
				if (index == 12) {
					return (byte) 0x38;
				}
				if (index == 13) {
					return (byte) 0x39;
				}
				if (index == 14) {
					return (byte) 0x3a;
				}
				if (index == 15) {
					return (byte) 0x3b;
				}
				if (index == 16) {
					return (byte) 0x3c;
				}
				if (index == 17) {
					return (byte) 0x3d;
				}
				if (index == 18) {
					return (byte) 0x3e;
				}
				if (index == 19) {
					return (byte) 0x3f;
				}
				// Any index outside 0..19 falls through to 0, the same byte as TID; the combo only
				// holds 20 entries, so this is reached only if entries are added.
				return 0;
			}
		});
		btnConfirm_2.setBounds(433, 285, 93, 23);
		panel_2.add(btnConfirm_2);
		
		// Exact, case-sensitive matches only; any other value, including null, leaves the tabbed
		// pane on its default first tab.
		if("6C".equals(tagType))
		{
			tabbedPane.setSelectedIndex(0);
		}
		if("6B".equals(tagType))
		{
			tabbedPane.setSelectedIndex(1);
		}
		if("GB".equals(tagType))
		{
			tabbedPane.setSelectedIndex(2);
		}
	}

	/**
	 * Hides the dialog without disposing it, so the instance and the values typed into it survive
	 * and it can be shown again.
	 */
	protected void close() {
		setVisible(false);
	}
	
	/**
	 * Converts the value with Helper_String.IntToBytes, reverses that array in place with
	 * Helper_Protocol.Reverse and returns the same array, so the byte order is the opposite of
	 * what IntToBytes produces.
	 */
	protected byte[] GetReverseU16(short data) {
		byte[] rt=Helper_String.IntToBytes(data);
		Helper_Protocol.Reverse(rt);
		return rt;
	}

	protected byte[] GetReverseU32(int data) {
		byte[] rt=Helper_String.IntToBytes(data);
		Helper_Protocol.Reverse(rt);
		return rt;
	}
	
	/**
	 * Single bytes need no reordering, so this passes straight to Helper_String.ByteToString.
	 */
	protected String GetHexStringByByte(byte iParam)
	{
		return Helper_String.ByteToString(iParam);
	}
	
	/**
	 * Used for every start field; the bytes go through GetReverseU16 first, so their order in the
	 * text is reversed relative to Helper_String.IntToBytes.
	 */
	protected String GetHexStringByUInt16(short iParam)
	{
		return Helper_String.ByteToString(GetReverseU16(iParam));
	}
	
	/**
	 * Same path as the 16-bit helper but through GetReverseU32, whose body is identical to
	 * GetReverseU16 apart from taking an int.
	 */
	protected String GetHexStringByUInt32(int iParam)
	{
		return Helper_String.ByteToString(GetReverseU32(iParam));
	}
}
