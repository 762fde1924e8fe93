/*
 * A Swing dialog reads and writes the settings of a connected RFID reader through static calls on
 * RFID_Option and Param_Set, each passed SingleMainForm.ConnID. The constructor fills DIC_RF, lays
 * out four tabs with absolute positions, and attaches a Get and a Set listener to most setting
 * groups. Get handlers split the reader's reply on '|', '&' or ',' and map the numbers onto combo
 * indices and text fields. Set handlers rebuild a string of the same shape from the widgets and
 * show the reader's answer in a message box. When the window first opens, a listener runs the
 * group reads in turn so the controls start out with the reader's values. rfIndex is shared across
 * groups: frequency-range reads and sets write it, and the working-frequency handlers use it to
 * turn channel numbers into DIC_RF frequencies and to choose which editor dialog to open.
 */
package gardaria;

import SelroNia.Helper.Helper_String;
import SelroNia.Param_Set;
import SelroNia.RFID_Option;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

public class SettingReader_Option extends JDialog {

	/**
	 * Only text fields are instance fields; the combos, check boxes and radio buttons are
	 * constructor locals, captured by the anonymous listeners below, so those locals must stay
	 * effectively final.
	 */
	private final JPanel contentPanel = new JPanel();
	private JTextField afs2;
	private JTextField fs1;
	private JTextField fs2;
	private JTextField is1;
	private JTextField is2;
	private JTextField is3;
	private JTextField ms1;
	private JTextField rt1;
	private JTextField sc1;
	private JTextField sc2;
	private JTextField sc3;
	private JTextField rss1;
	private JTextField gs5;
	/**
	 * Standalone launcher: shows the dialog using whatever connection id SingleMainForm.ConnID
	 * holds at that moment; exceptions while building or showing it are only printed.
	 */
	public static void main(String[] args) {
		try {
			SettingReader_Option dialog = new SettingReader_Option();
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * All widgets and listeners are created here, and the reads only happen once the window opens.
	 * A listener added later in this body still sees every local declared above it.
	 */
	public SettingReader_Option() {
		// Frequency tables in MHz for each frequency-range code. Table 0 holds sixteen channels
		// from 920.625 to 924.375, 0.25 apart, matching the first fr1 entry.
		String[] frequencies0={"920.625","920.875","921.125","921.375","921.625","921.875","922.125","922.375","922.625","922.875",
		"923.125","923.375","923.625","923.875","924.125","924.375"};  
		// Table 1 holds sixteen channels from 840.625 to 844.375, 0.25 apart, matching the second
		// fr1 entry.
		String[] frequencies1={"840.625","840.875","841.125","841.375","841.625","841.875","842.125","842.375","842.625","842.875",
		"843.125","843.375","843.625","843.875","844.125","844.375"};  
		// Table 2 is table 1 followed by table 0, so channels 0 to 15 are the 840 band and 16 to
		// 31 the 920 band; for example, channel 17 maps to 920.875.
		String[] frequencies2={"840.625","840.875","841.125","841.375","841.625","841.875","842.125","842.375","842.625","842.875",
						"843.125","843.375","843.625","843.875","844.125","844.375",
						"920.625","920.875","921.125","921.375","921.625","921.875","922.125","922.375","922.625","922.875",
						"923.125","923.375","923.625","923.875","924.125","924.375"}; 
		// Table 3 holds 51 channels from 902.750 to 927.750, 0.5 apart; channel 4, for example,
		// maps to 904.750.
		String[] frequencies3={"902.750","903.250","903.750","904.250","904.750","905.250","905.750","906.250","906.750","907.250",
						"907.750","908.250","908.750","909.250","909.750","910.250","910.750","911.250","911.750","912.250",
						"912.750","913.250","913.750","914.250","914.750","915.250","915.750","916.250","916.750","917.250",
						"917.750","918.250","918.750","919.250","919.750","920.250","920.750","921.250","921.750","922.250",
						"922.750","923.250","923.750","924.250","924.750","925.250","925.750","926.250","926.750","927.250","927.750"};  
		// Table 4 holds five channels from 865.700 to 868.100, 0.6 apart.
		String[] frequencies4={"865.700","866.300","866.900","867.500","868.100"}; 
		// The keys are the fr1 indices 0 to 4. DIC_RF is already built here because field
		// initializers run before the constructor body. Codes 5 and 6 (JP and TW) have no table,
		// so the working-frequency list shows their raw channel numbers.
		DIC_RF.put(0, frequencies0);DIC_RF.put(1, frequencies1);DIC_RF.put(2, frequencies2);
		DIC_RF.put(3, frequencies3);DIC_RF.put(4, frequencies4);		
		// The dialog and every panel use null layouts with fixed pixel bounds, so resizing does
		// not reflow the controls, and any new control needs explicit bounds to be visible.
		setBounds(100, 100, 844, 471);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		contentPanel.setLayout(null);
		
		JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.TOP);
		tabbedPane.setBounds(0, 0, 828, 433);
		contentPanel.add(tabbedPane);
		
		JPanel panel = new JPanel();
		tabbedPane.addTab("RFID", null, panel, null);
		panel.setLayout(null);
		
		JPanel panel_4 = new JPanel();
		panel_4.setBounds(0, 0, 823, 404);
		panel.add(panel_4);
		panel_4.setLayout(null);
		
		JPanel panel_5 = new JPanel();
		panel_5.setBounds(10, 10, 419, 121);
		panel_5.setBorder(BorderFactory.createTitledBorder("Baseband Setting:"));
		panel_4.add(panel_5);
		panel_5.setLayout(null);
		
		JLabel lblNewLabel = new JLabel("EPC Speed:");
		lblNewLabel.setBounds(10, 30, 101, 15);
		panel_5.add(lblNewLabel);
		
		// EPC speed: for entries 0 to 3 the combo index is the value sent and read. The last
		// entry, at index 4, stands for the code 255; the Get and Set handlers translate between
		// index 4 and 255.
		JComboBox bs1 = new JComboBox();
		bs1.setBounds(90, 27, 225, 21);
		panel_5.add(bs1);
		// 新增选项
		bs1.addItem("0|Tari=25us,FM0,LHF=40KHz");
		bs1.addItem("1|Dense");
		bs1.addItem("2|Tari=25us,Miller4,LHF=300KHz");
		bs1.addItem("3|Fast");
		bs1.addItem("255|AUTO");
		
		// The Session combo (bs2, beside the "Session:" label) has entries whose index equals the
		// session number, 0 to 3.
		JComboBox bs2 = new JComboBox();
		bs2.setBounds(90, 58, 59, 21);
		panel_5.add(bs2);
		
		bs2.addItem("0");
		bs2.addItem("1");
		bs2.addItem("2");
		bs2.addItem("3");
		
		// bs3 sits beside the "QV:" label; its index is the value exchanged with the reader, 0 to
		// 15.
		JComboBox bs3 = new JComboBox();
		bs3.setBounds(214, 58, 101, 21);
		panel_5.add(bs3);
		// 新增选项
		bs3.addItem("0|Single");
		bs3.addItem("1");
		bs3.addItem("2");
		bs3.addItem("3");
		bs3.addItem("4|Multi");
		bs3.addItem("5");
		bs3.addItem("6");
		bs3.addItem("7");
		bs3.addItem("8");
		bs3.addItem("9");
		bs3.addItem("10");
		bs3.addItem("11");
		bs3.addItem("12");
		bs3.addItem("13");
		bs3.addItem("14");
		bs3.addItem("15");
		
		JButton btnGet = new JButton("Get");
		btnGet.setBounds(325, 26, 84, 23);
		panel_5.add(btnGet);
		
		JButton btnSet = new JButton("Set");
		btnSet.setBounds(325, 57, 84, 23);
		panel_5.add(btnSet);
		
		JLabel lblSession = new JLabel("Session:");
		lblSession.setBounds(20, 61, 74, 15);
		panel_5.add(lblSession);
		
		JLabel lblQv = new JLabel("QV:");
		lblQv.setBounds(159, 61, 60, 15);
		panel_5.add(lblQv);
		
		JLabel lblSearchType = new JLabel("Search Type:");
		lblSearchType.setBounds(10, 89, 119, 15);
		panel_5.add(lblSearchType);
		
		// Search type: the index (0, 1 or 2) is exchanged directly with the reader.
		JComboBox bs4 = new JComboBox();
		bs4.setBounds(90, 89, 225, 21);
		panel_5.add(bs4);
		// 新增选项
		bs4.addItem("0|Single Flag");
		bs4.addItem("1|Flag B");
		bs4.addItem("2|Flag A&B");
		
		JPanel panel_6 = new JPanel();
		panel_6.setBounds(10, 141, 419, 162);
		panel_4.add(panel_6);
		panel_6.setBorder(BorderFactory.createTitledBorder("Ant Power:"));
		panel_6.setLayout(null);
		// Each ANTn check box decides whether antenna n goes into the power Set string. The combo
		// next to it holds powers 0 to 36, and its selected index equals the power value.
		JCheckBox ap1 = new JCheckBox("ANT1");
		ap1.setBounds(18, 22, 57, 23);
		panel_6.add(ap1);
		
		JComboBox apc1 = new JComboBox();
		apc1.setBounds(81, 23, 93, 21);
		panel_6.add(apc1);
		
		apc1.addItem("0");
		apc1.addItem("1");
		apc1.addItem("2");
		apc1.addItem("3");
		apc1.addItem("4");
		apc1.addItem("5");
		apc1.addItem("6");
		apc1.addItem("7");
		apc1.addItem("8");
		apc1.addItem("9");
		apc1.addItem("10");
		apc1.addItem("11");
		apc1.addItem("12");
		apc1.addItem("13");
		apc1.addItem("14");
		apc1.addItem("15");
		apc1.addItem("16");
		apc1.addItem("17");
		apc1.addItem("18");
		apc1.addItem("19");
		apc1.addItem("20");
		apc1.addItem("21");
		apc1.addItem("22");
		apc1.addItem("23");
		apc1.addItem("24");
		apc1.addItem("25");
		apc1.addItem("26");
		apc1.addItem("27");
		apc1.addItem("28");
		apc1.addItem("29");
		apc1.addItem("30");
		apc1.addItem("31");
		apc1.addItem("32");
		apc1.addItem("33");
		apc1.addItem("34");
		apc1.addItem("35");
		apc1.addItem("36");
		
		JCheckBox ap2 = new JCheckBox("ANT2");
		ap2.setBounds(206, 22, 62, 23);
		panel_6.add(ap2);
		
		JComboBox apc2 = new JComboBox();
		apc2.setBounds(274, 23, 93, 21);
		panel_6.add(apc2);
		
		apc2.addItem("0");
		apc2.addItem("1");
		apc2.addItem("2");
		apc2.addItem("3");
		apc2.addItem("4");
		apc2.addItem("5");
		apc2.addItem("6");
		apc2.addItem("7");
		apc2.addItem("8");
		apc2.addItem("9");
		apc2.addItem("10");
		apc2.addItem("11");
		apc2.addItem("12");
		apc2.addItem("13");
		apc2.addItem("14");
		apc2.addItem("15");
		apc2.addItem("16");
		apc2.addItem("17");
		apc2.addItem("18");
		apc2.addItem("19");
		apc2.addItem("20");
		apc2.addItem("21");
		apc2.addItem("22");
		apc2.addItem("23");
		apc2.addItem("24");
		apc2.addItem("25");
		apc2.addItem("26");
		apc2.addItem("27");
		apc2.addItem("28");
		apc2.addItem("29");
		apc2.addItem("30");
		apc2.addItem("31");
		apc2.addItem("32");
		apc2.addItem("33");
		apc2.addItem("34");
		apc2.addItem("35");
		apc2.addItem("36");
		
		JCheckBox ap3 = new JCheckBox("ANT3");
		ap3.setBounds(18, 47, 57, 23);
		panel_6.add(ap3);
		
		JComboBox apc3 = new JComboBox();
		apc3.setBounds(81, 48, 93, 21);
		panel_6.add(apc3);
		
		apc3.addItem("0");
		apc3.addItem("1");
		apc3.addItem("2");
		apc3.addItem("3");
		apc3.addItem("4");
		apc3.addItem("5");
		apc3.addItem("6");
		apc3.addItem("7");
		apc3.addItem("8");
		apc3.addItem("9");
		apc3.addItem("10");
		apc3.addItem("11");
		apc3.addItem("12");
		apc3.addItem("13");
		apc3.addItem("14");
		apc3.addItem("15");
		apc3.addItem("16");
		apc3.addItem("17");
		apc3.addItem("18");
		apc3.addItem("19");
		apc3.addItem("20");
		apc3.addItem("21");
		apc3.addItem("22");
		apc3.addItem("23");
		apc3.addItem("24");
		apc3.addItem("25");
		apc3.addItem("26");
		apc3.addItem("27");
		apc3.addItem("28");
		apc3.addItem("29");
		apc3.addItem("30");
		apc3.addItem("31");
		apc3.addItem("32");
		apc3.addItem("33");
		apc3.addItem("34");
		apc3.addItem("35");
		apc3.addItem("36");
		
		JCheckBox ap4 = new JCheckBox("ANT4");
		ap4.setBounds(206, 47, 62, 23);
		panel_6.add(ap4);
		
		JComboBox apc4 = new JComboBox();
		apc4.setBounds(274, 48, 93, 21);
		panel_6.add(apc4);
		
		apc4.addItem("0");
		apc4.addItem("1");
		apc4.addItem("2");
		apc4.addItem("3");
		apc4.addItem("4");
		apc4.addItem("5");
		apc4.addItem("6");
		apc4.addItem("7");
		apc4.addItem("8");
		apc4.addItem("9");
		apc4.addItem("10");
		apc4.addItem("11");
		apc4.addItem("12");
		apc4.addItem("13");
		apc4.addItem("14");
		apc4.addItem("15");
		apc4.addItem("16");
		apc4.addItem("17");
		apc4.addItem("18");
		apc4.addItem("19");
		apc4.addItem("20");
		apc4.addItem("21");
		apc4.addItem("22");
		apc4.addItem("23");
		apc4.addItem("24");
		apc4.addItem("25");
		apc4.addItem("26");
		apc4.addItem("27");
		apc4.addItem("28");
		apc4.addItem("29");
		apc4.addItem("30");
		apc4.addItem("31");
		apc4.addItem("32");
		apc4.addItem("33");
		apc4.addItem("34");
		apc4.addItem("35");
		apc4.addItem("36");
		
		JCheckBox ap5 = new JCheckBox("ANT5");
		ap5.setBounds(18, 72, 57, 23);
		panel_6.add(ap5);
		
		JComboBox apc5 = new JComboBox();
		apc5.setBounds(81, 73, 93, 21);
		panel_6.add(apc5);
		
		apc5.addItem("0");
		apc5.addItem("1");
		apc5.addItem("2");
		apc5.addItem("3");
		apc5.addItem("4");
		apc5.addItem("5");
		apc5.addItem("6");
		apc5.addItem("7");
		apc5.addItem("8");
		apc5.addItem("9");
		apc5.addItem("10");
		apc5.addItem("11");
		apc5.addItem("12");
		apc5.addItem("13");
		apc5.addItem("14");
		apc5.addItem("15");
		apc5.addItem("16");
		apc5.addItem("17");
		apc5.addItem("18");
		apc5.addItem("19");
		apc5.addItem("20");
		apc5.addItem("21");
		apc5.addItem("22");
		apc5.addItem("23");
		apc5.addItem("24");
		apc5.addItem("25");
		apc5.addItem("26");
		apc5.addItem("27");
		apc5.addItem("28");
		apc5.addItem("29");
		apc5.addItem("30");
		apc5.addItem("31");
		apc5.addItem("32");
		apc5.addItem("33");
		apc5.addItem("34");
		apc5.addItem("35");
		apc5.addItem("36");
		
		JCheckBox ap6 = new JCheckBox("ANT6");
		ap6.setBounds(206, 72, 62, 23);
		panel_6.add(ap6);
		
		JComboBox apc6 = new JComboBox();
		apc6.setBounds(274, 73, 93, 21);
		panel_6.add(apc6);
		
		apc6.addItem("0");
		apc6.addItem("1");
		apc6.addItem("2");
		apc6.addItem("3");
		apc6.addItem("4");
		apc6.addItem("5");
		apc6.addItem("6");
		apc6.addItem("7");
		apc6.addItem("8");
		apc6.addItem("9");
		apc6.addItem("10");
		apc6.addItem("11");
		apc6.addItem("12");
		apc6.addItem("13");
		apc6.addItem("14");
		apc6.addItem("15");
		apc6.addItem("16");
		apc6.addItem("17");
		apc6.addItem("18");
		apc6.addItem("19");
		apc6.addItem("20");
		apc6.addItem("21");
		apc6.addItem("22");
		apc6.addItem("23");
		apc6.addItem("24");
		apc6.addItem("25");
		apc6.addItem("26");
		apc6.addItem("27");
		apc6.addItem("28");
		apc6.addItem("29");
		apc6.addItem("30");
		apc6.addItem("31");
		apc6.addItem("32");
		apc6.addItem("33");
		apc6.addItem("34");
		apc6.addItem("35");
		apc6.addItem("36");
		
		JCheckBox ap7 = new JCheckBox("ANT7");
		ap7.setBounds(18, 96, 57, 23);
		panel_6.add(ap7);
		
		JComboBox apc7 = new JComboBox();
		apc7.setBounds(81, 97, 93, 21);
		panel_6.add(apc7);
		
		apc7.addItem("0");
		apc7.addItem("1");
		apc7.addItem("2");
		apc7.addItem("3");
		apc7.addItem("4");
		apc7.addItem("5");
		apc7.addItem("6");
		apc7.addItem("7");
		apc7.addItem("8");
		apc7.addItem("9");
		apc7.addItem("10");
		apc7.addItem("11");
		apc7.addItem("12");
		apc7.addItem("13");
		apc7.addItem("14");
		apc7.addItem("15");
		apc7.addItem("16");
		apc7.addItem("17");
		apc7.addItem("18");
		apc7.addItem("19");
		apc7.addItem("20");
		apc7.addItem("21");
		apc7.addItem("22");
		apc7.addItem("23");
		apc7.addItem("24");
		apc7.addItem("25");
		apc7.addItem("26");
		apc7.addItem("27");
		apc7.addItem("28");
		apc7.addItem("29");
		apc7.addItem("30");
		apc7.addItem("31");
		apc7.addItem("32");
		apc7.addItem("33");
		apc7.addItem("34");
		apc7.addItem("35");
		apc7.addItem("36");
		
		JCheckBox ap8 = new JCheckBox("ANT8");
		ap8.setBounds(206, 96, 62, 23);
		panel_6.add(ap8);
		
		JComboBox apc8 = new JComboBox();
		apc8.setBounds(274, 97, 93, 21);
		panel_6.add(apc8);
		
		apc8.addItem("0");
		apc8.addItem("1");
		apc8.addItem("2");
		apc8.addItem("3");
		apc8.addItem("4");
		apc8.addItem("5");
		apc8.addItem("6");
		apc8.addItem("7");
		apc8.addItem("8");
		apc8.addItem("9");
		apc8.addItem("10");
		apc8.addItem("11");
		apc8.addItem("12");
		apc8.addItem("13");
		apc8.addItem("14");
		apc8.addItem("15");
		apc8.addItem("16");
		apc8.addItem("17");
		apc8.addItem("18");
		apc8.addItem("19");
		apc8.addItem("20");
		apc8.addItem("21");
		apc8.addItem("22");
		apc8.addItem("23");
		apc8.addItem("24");
		apc8.addItem("25");
		apc8.addItem("26");
		apc8.addItem("27");
		apc8.addItem("28");
		apc8.addItem("29");
		apc8.addItem("30");
		apc8.addItem("31");
		apc8.addItem("32");
		apc8.addItem("33");
		apc8.addItem("34");
		apc8.addItem("35");
		apc8.addItem("36");
		
		JButton btnGet_1 = new JButton("Get");
		btnGet_1.setBounds(81, 128, 93, 23);
		panel_6.add(btnGet_1);
		
		JButton btnSet_1 = new JButton("Set");
		btnSet_1.setBounds(242, 128, 93, 23);
		panel_6.add(btnSet_1);
		
		JPanel panel_7 = new JPanel();
		panel_7.setBounds(10, 313, 419, 81);
		panel_4.add(panel_7);
		panel_7.setBorder(BorderFactory.createTitledBorder("Auto Free Setting:"));
		panel_7.setLayout(null);
		
		// The auto-free (sleep) switch: index 0 is OFF and index 1 is ON, and the Set handler
		// sends the time only when ON.
		JComboBox afs1 = new JComboBox();
		afs1.setBounds(10, 34, 106, 21);
		panel_7.add(afs1);
		// 新增选项
		afs1.addItem("OFF");
		afs1.addItem("ON");
		
		JLabel lblTime = new JLabel("Time:");
		lblTime.setBounds(126, 37, 54, 15);
		panel_7.add(lblTime);
		
		// The time is in units of 10 ms per the label beside it; it starts at 255 until a read
		// replaces it.
		afs2 = new JTextField();
		afs2.setText("255");
		afs2.setBounds(181, 34, 56, 21);
		panel_7.add(afs2);
		afs2.setColumns(10);
		
		JLabel lblms = new JLabel("×10ms");
		lblms.setBounds(247, 37, 78, 15);
		panel_7.add(lblms);
		
		JButton btnNewButton = new JButton("Get");
		btnNewButton.setBounds(324, 18, 85, 23);
		panel_7.add(btnNewButton);
		
		JButton btnSet_2 = new JButton("Set");
		btnSet_2.setBounds(324, 48, 85, 23);
		panel_7.add(btnSet_2);
		
		JPanel panel_8 = new JPanel();
		panel_8.setBounds(441, 10, 372, 65);
		panel_4.add(panel_8);
		panel_8.setBorder(BorderFactory.createTitledBorder("Frequency Range:"));
		panel_8.setLayout(null);
		
		// The fr1 index is the reader's frequency-range code, both as read and as sent. Indices 0
		// to 4 also key DIC_RF, while 5 and 6 have no table.
		JComboBox fr1 = new JComboBox();
		
		fr1.setBounds(10, 28, 162, 21);
		panel_8.add(fr1);
		// 新增选项
		fr1.addItem("GB,920~925MHz");
		fr1.addItem("GB,840~845MHz");
		fr1.addItem("GB,840~845MHz&920~925MHz");
		fr1.addItem("FCC，902~928MHz");
		fr1.addItem("ETSI，865~868MHz");
		fr1.addItem("JP,916.8~920.4 MHz");
		fr1.addItem("TW,922.25~927.75 MHz");
		
		JButton button = new JButton("Get");
		button.setBounds(182, 27, 85, 23);
		panel_8.add(button);
		
		JButton btnSet_3 = new JButton("Set");
		btnSet_3.setBounds(277, 27, 85, 23);
		panel_8.add(btnSet_3);
		
		JPanel panel_9 = new JPanel();
		panel_9.setBounds(441, 85, 372, 101);
		panel_4.add(panel_9);
		panel_9.setBorder(BorderFactory.createTitledBorder("Working Frequency:"));
		panel_9.setLayout(null);
		
		JLabel lblAuto = new JLabel("Auto:");
		lblAuto.setBounds(10, 34, 75, 15);
		panel_9.add(lblAuto);
		
		JLabel lblFrqList = new JLabel("Frq List:");
		lblFrqList.setBounds(10, 64, 75, 15);
		panel_9.add(lblFrqList);
		
		// Working-frequency mode: index 0 is Specified and index 1 is Auto. The Set button refuses
		// to open a channel editor while Auto is selected.
		JComboBox wf1 = new JComboBox();
		wf1.setBounds(88, 31, 179, 21);
		panel_9.add(wf1);
		// 新增选项
		wf1.addItem("Specified");
		wf1.addItem("Auto");
		
		JButton button_1 = new JButton("Get");
		button_1.setBounds(277, 30, 85, 23);
		panel_9.add(button_1);
		
		JButton button_2 = new JButton("Set");
		button_2.setBounds(277, 60, 85, 23);
		panel_9.add(button_2);
		
		// Filled only by working-frequency reads, with one entry per channel the reader reports;
		// nothing here is sent back.
		JComboBox wf2 = new JComboBox();
		wf2.setBounds(88, 61, 179, 21);
		panel_9.add(wf2);
		
		JPanel panel_10 = new JPanel();
		panel_10.setBounds(441, 196, 372, 107);
		panel_4.add(panel_10);
		panel_10.setBorder(BorderFactory.createTitledBorder("ANT Enable:"));
		panel_10.setLayout(null);
		
		// The eight ANT Enable boxes stand for the bits of one antenna mask: ANT1 is 1, ANT2 is 2,
		// and so on, doubling up to ANT8 at 128.
		JCheckBox ant1 = new JCheckBox("ANT1");
		ant1.setBounds(6, 18, 93, 23);
		panel_10.add(ant1);
		
		JCheckBox ant2 = new JCheckBox("ANT2");
		ant2.setBounds(101, 18, 98, 23);
		panel_10.add(ant2);
		
		JCheckBox ant3 = new JCheckBox("ANT3");
		ant3.setBounds(201, 18, 83, 23);
		panel_10.add(ant3);
		
		JCheckBox ant4 = new JCheckBox("ANT4");
		ant4.setBounds(286, 18, 80, 23);
		panel_10.add(ant4);
		
		JCheckBox ant5 = new JCheckBox("ANT5");
		ant5.setBounds(6, 43, 93, 23);
		panel_10.add(ant5);
		
		JCheckBox ant6 = new JCheckBox("ANT6");
		ant6.setBounds(101, 43, 98, 23);
		panel_10.add(ant6);
		
		JCheckBox ant7 = new JCheckBox("ANT7");
		ant7.setBounds(201, 43, 83, 23);
		panel_10.add(ant7);
		
		JCheckBox ant8 = new JCheckBox("ANT8");
		ant8.setBounds(286, 43, 80, 23);
		panel_10.add(ant8);
		
		JButton button_3 = new JButton("Get");
		button_3.setBounds(63, 72, 93, 23);
		panel_10.add(button_3);
		
		JButton btnSet_4 = new JButton("Set");
		btnSet_4.setBounds(218, 72, 93, 23);
		panel_10.add(btnSet_4);
		
		JPanel panel_11 = new JPanel();
		panel_11.setBounds(439, 313, 374, 81);
		panel_4.add(panel_11);
		panel_11.setBorder(BorderFactory.createTitledBorder("Filter Setting:"));
		panel_11.setLayout(null);
		
		JLabel lblRepeattime = new JLabel("RepeatTime:");
		lblRepeattime.setBounds(10, 25, 100, 15);
		panel_11.add(lblRepeattime);
		
		JLabel lblRssiMax = new JLabel("RSSI Max:");
		lblRssiMax.setBounds(10, 50, 100, 15);
		panel_11.add(lblRssiMax);
		
		// fs1 is the repeat time in 10 ms units and fs2 is the RSSI maximum; each is sent only
		// when non-blank.
		fs1 = new JTextField();
		fs1.setBounds(105, 22, 100, 21);
		panel_11.add(fs1);
		fs1.setColumns(10);
		
		fs2 = new JTextField();
		fs2.setBounds(105, 50, 100, 21);
		panel_11.add(fs2);
		fs2.setColumns(10);
		
		JLabel lblms_1 = new JLabel("×10ms");
		lblms_1.setBounds(215, 25, 54, 15);
		panel_11.add(lblms_1);
		
		JButton button_4 = new JButton("Get");
		button_4.setBounds(279, 21, 85, 23);
		panel_11.add(button_4);
		
		JButton btnSet_5 = new JButton("Set");
		btnSet_5.setBounds(279, 46, 85, 23);
		panel_11.add(btnSet_5);
		
		JPanel panel_1 = new JPanel();
		tabbedPane.addTab("Reader", null, panel_1, null);
		panel_1.setLayout(null);
		
		JPanel panel_12 = new JPanel();
		panel_12.setBounds(10, 10, 382, 70);
		panel_1.add(panel_12);
		panel_12.setBorder(BorderFactory.createTitledBorder("RS232 Setting:"));
		panel_12.setLayout(null);
		
		// The serial-rate index (0 for 9600 through 4 for 460800) is the code exchanged with the
		// reader.
		JComboBox rs1 = new JComboBox();
		rs1.setBounds(10, 27, 172, 21);
		panel_12.add(rs1);
		// 新增选项
		rs1.addItem("9600 bps");
		rs1.addItem("19200 bps");
		rs1.addItem("115200 bps");
		rs1.addItem("230400 bps");
		rs1.addItem("460800 bps");
		JButton btnGet_2 = new JButton("Get");
		btnGet_2.setBounds(192, 26, 85, 23);
		panel_12.add(btnGet_2);
		
		JButton btnSet_6 = new JButton("Set");
		btnSet_6.setBounds(287, 26, 85, 23);
		panel_12.add(btnSet_6);
		
		JPanel panel_13 = new JPanel();
		panel_13.setBounds(10, 116, 382, 137);
		panel_1.add(panel_13);
		panel_13.setBorder(BorderFactory.createTitledBorder("IP Setting:"));
		panel_13.setLayout(null);
		
		JLabel lblIp = new JLabel("IP:");
		lblIp.setBounds(10, 31, 85, 15);
		panel_13.add(lblIp);
		
		JLabel lblMask = new JLabel("Mask:");
		lblMask.setBounds(11, 60, 84, 15);
		panel_13.add(lblMask);
		
		JLabel lblGateway = new JLabel("Gateway:");
		lblGateway.setBounds(10, 91, 85, 15);
		panel_13.add(lblGateway);
		
		is1 = new JTextField();
		is1.setBounds(74, 28, 203, 21);
		panel_13.add(is1);
		is1.setColumns(10);
		
		is2 = new JTextField();
		is2.setBounds(74, 59, 203, 21);
		panel_13.add(is2);
		is2.setColumns(10);
		
		is3 = new JTextField();
		is3.setBounds(74, 88, 203, 21);
		panel_13.add(is3);
		is3.setColumns(10);
		
		JButton button_5 = new JButton("Get");
		button_5.setBounds(287, 35, 85, 23);
		panel_13.add(button_5);
		
		JButton btnSet_7 = new JButton("Set");
		btnSet_7.setBounds(287, 77, 85, 23);
		panel_13.add(btnSet_7);
		
		JPanel panel_14 = new JPanel();
		panel_14.setBounds(10, 291, 382, 75);
		panel_1.add(panel_14);
		panel_14.setBorder(BorderFactory.createTitledBorder("MAC Setting:"));
		panel_14.setLayout(null);
		
		ms1 = new JTextField();
		ms1.setBounds(10, 31, 172, 21);
		panel_14.add(ms1);
		ms1.setColumns(10);
		
		JButton button_6 = new JButton("Get");
		button_6.setBounds(192, 30, 85, 23);
		panel_14.add(button_6);
		
		JButton btnSet_8 = new JButton("Set");
		btnSet_8.setBounds(287, 30, 85, 23);
		panel_14.add(btnSet_8);
		
		JPanel panel_15 = new JPanel();
		panel_15.setBounds(402, 10, 411, 70);
		panel_1.add(panel_15);
		panel_15.setBorder(BorderFactory.createTitledBorder("Reader Time:"));
		panel_15.setLayout(null);
		
		rt1 = new JTextField();
		rt1.setBounds(10, 27, 201, 21);
		panel_15.add(rt1);
		rt1.setColumns(10);
		
		JButton button_7 = new JButton("Get");
		button_7.setBounds(221, 26, 85, 23);
		panel_15.add(button_7);
		
		JButton btnSet_9 = new JButton("Set");
		btnSet_9.setBounds(316, 26, 85, 23);
		panel_15.add(btnSet_9);
		
		JPanel panel_16 = new JPanel();
		panel_16.setBounds(402, 90, 411, 109);
		panel_1.add(panel_16);
		panel_16.setBorder(BorderFactory.createTitledBorder("Server/Client:"));
		panel_16.setLayout(null);
		
		JRadioButton scr1 = new JRadioButton("Server");
		scr1.setBounds(6, 30, 95, 23);
		panel_16.add(scr1);
		
		JRadioButton scr2 = new JRadioButton("Client");
		scr2.setBounds(6, 66, 95, 23);
		panel_16.add(scr2);
		
		// Grouping keeps the two modes exclusive. At start neither is selected until a read picks
		// one; with neither selected, the Set handler sends the client code.
		ButtonGroup bg= new ButtonGroup();
		bg.add(scr1);
		bg.add(scr2);
		
		sc1 = new JTextField();
		sc1.setBounds(107, 31, 198, 21);
		panel_16.add(sc1);
		sc1.setColumns(10);
		
		JButton button_8 = new JButton("Get");
		button_8.setBounds(315, 30, 86, 23);
		panel_16.add(button_8);
		
		JButton btnSet_10 = new JButton("Set");
		btnSet_10.setBounds(315, 66, 86, 23);
		panel_16.add(btnSet_10);
		
		sc2 = new JTextField();
		sc2.setBounds(107, 67, 116, 21);
		panel_16.add(sc2);
		sc2.setColumns(10);
		
		sc3 = new JTextField();
		sc3.setBounds(233, 67, 72, 21);
		panel_16.add(sc3);
		sc3.setColumns(10);
		
		JPanel panel_17 = new JPanel();
		panel_17.setBounds(402, 210, 411, 83);
		panel_1.add(panel_17);
		panel_17.setBorder(BorderFactory.createTitledBorder("RS485 Setting:"));
		panel_17.setLayout(null);
		
		JButton button_9 = new JButton("Set");
		button_9.setBounds(316, 33, 85, 23);
		panel_17.add(button_9);
		
		JButton btnGet_3 = new JButton("Get");
		btnGet_3.setBounds(221, 33, 85, 23);
		panel_17.add(btnGet_3);
		
		JLabel lblRsAdd = new JLabel("RS485 ADD:");
		lblRsAdd.setBounds(10, 37, 91, 15);
		panel_17.add(lblRsAdd);
		
		rss1 = new JTextField();
		rss1.setBounds(86, 34, 125, 21);
		panel_17.add(rss1);
		rss1.setColumns(10);
		
		JPanel panel_18 = new JPanel();
		panel_18.setBounds(402, 303, 411, 75);
		panel_1.add(panel_18);
		panel_18.setBorder(BorderFactory.createTitledBorder("BreakPoint:"));
		panel_18.setLayout(null);
		
		JLabel lblNewLabel_1 = new JLabel("Resume Up:");
		lblNewLabel_1.setBounds(10, 35, 93, 15);
		panel_18.add(lblNewLabel_1);
		
		JComboBox bp1 = new JComboBox();
		bp1.setBounds(92, 32, 119, 21);
		panel_18.add(bp1);
		
		bp1.addItem("OFF");
		bp1.addItem("ON");
		
		JButton button_10 = new JButton("Get");
		button_10.setBounds(221, 31, 85, 23);
		panel_18.add(button_10);
		
		JButton btnSet_11 = new JButton("Set");
		btnSet_11.setBounds(316, 31, 85, 23);
		panel_18.add(btnSet_11);
		
		JPanel panel_2 = new JPanel();
		tabbedPane.addTab("GPIO/Wiegand", null, panel_2, null);
		panel_2.setLayout(null);
		
		JPanel panel_19 = new JPanel();
		panel_19.setBounds(10, 10, 433, 245);
		panel_2.add(panel_19);
		panel_19.setBorder(BorderFactory.createTitledBorder("GPI Setting:"));
		panel_19.setLayout(null);
		
		JLabel lblPort = new JLabel("Port:");
		lblPort.setBounds(10, 28, 74, 15);
		panel_19.add(lblPort);
		
		// The GPI port index (0 for GPI1) is the argument of the GPI reads and the first field of
		// the GPI Set string.
		JComboBox gs1 = new JComboBox();
		gs1.setBounds(72, 25, 96, 21);
		panel_19.add(gs1);
		// 选项
		gs1.addItem("GPI1");
		gs1.addItem("GPI2");
		gs1.addItem("GPI3");
		gs1.addItem("GPI4");
		
		JLabel lblTriggerstart = new JLabel("TriggerStart:");
		lblTriggerstart.setBounds(178, 28, 122, 15);
		panel_19.add(lblTriggerstart);
		
		// The TriggerStart indices 0 to 5 mean the same as the first six TriggerStop indices,
		// which is what the equality check in the Set handler compares.
		JComboBox gs2 = new JComboBox();
		gs2.setBounds(285, 25, 138, 21);
		panel_19.add(gs2);
		// 选项
		gs2.addItem("OFF");
		gs2.addItem("Low level");
		gs2.addItem("High level");
		gs2.addItem("Rising edge");
		gs2.addItem("Falling edge");
		gs2.addItem("Any edge");
		
		JLabel lblTriggerstart_1 = new JLabel("TriggerStart:");
		lblTriggerstart_1.setBounds(10, 53, 138, 15);
		panel_19.add(lblTriggerstart_1);
		
		JTextArea gs3 = new JTextArea();
		gs3.setBounds(10, 78, 413, 53);
		panel_19.add(gs3);
		
		JLabel lblTriggerStop = new JLabel("TriggerStop:");
		lblTriggerStop.setBounds(89, 141, 116, 15);
		panel_19.add(lblTriggerStop);
		
		// TriggerStop adds Delay at index 6; only that choice makes the Set handler append the
		// delay from gs5.
		JComboBox gs4 = new JComboBox();
		gs4.setBounds(189, 141, 127, 21);
		panel_19.add(gs4);
		// 选项
		gs4.addItem("OFF");
		gs4.addItem("Low level");
		gs4.addItem("High level");
		gs4.addItem("Rising edge");
		gs4.addItem("Falling edge");
		gs4.addItem("Any edge");
		gs4.addItem("Delay");
		
		JLabel lblTimedelay = new JLabel("TimeDelay:");
		lblTimedelay.setBounds(89, 181, 104, 15);
		panel_19.add(lblTimedelay);
		
		// gs5 is the stop delay in units of 10 ms; it is sent only when TriggerStop is Delay.
		gs5 = new JTextField();
		gs5.setBounds(189, 175, 104, 21);
		panel_19.add(gs5);
		gs5.setColumns(10);
		
		JLabel lblms_2 = new JLabel("×10ms");
		lblms_2.setBounds(294, 181, 54, 15);
		panel_19.add(lblms_2);
		
		JButton btnGet_4 = new JButton("Get");
		btnGet_4.setBounds(120, 208, 85, 23);
		panel_19.add(btnGet_4);
		
		JButton btnSet_13 = new JButton("Set");
		btnSet_13.setBounds(228, 208, 85, 23);
		panel_19.add(btnSet_13);
		
		JPanel panel_20 = new JPanel();
		panel_20.setBounds(20, 265, 423, 90);
		panel_2.add(panel_20);
		panel_20.setBorder(BorderFactory.createTitledBorder("GPI State:"));
		panel_20.setLayout(null);
		
		JLabel lblLevel = new JLabel("Level:");
		lblLevel.setBounds(10, 43, 58, 15);
		panel_20.add(lblLevel);
		
		JLabel label = new JLabel("1");
		label.setBounds(102, 21, 34, 15);
		panel_20.add(label);
		
		JLabel label_1 = new JLabel("2");
		label_1.setBounds(159, 21, 34, 15);
		panel_20.add(label_1);
		
		JLabel label_2 = new JLabel("3");
		label_2.setBounds(217, 21, 43, 15);
		panel_20.add(label_2);
		
		JLabel label_3 = new JLabel("4");
		label_3.setBounds(274, 21, 34, 15);
		panel_20.add(label_3);
		
		JButton button_11 = new JButton("Get");
		button_11.setBounds(328, 39, 85, 23);
		panel_20.add(button_11);
		
		// The four blank buttons act as level lamps for GPI 1 to 4. They start blue, and a state
		// read turns them gray for level 0 and red for any other level.
		JButton b1 = new JButton("");
		b1.setBackground(Color.BLUE);
		b1.setBounds(95, 43, 19, 20);
		panel_20.add(b1);
		
		JButton b2 = new JButton("");
		b2.setBackground(Color.BLUE);
		b2.setBounds(153, 43, 19, 20);
		panel_20.add(b2);
		
		JButton b3 = new JButton("");
		b3.setBackground(Color.BLUE);
		b3.setBounds(211, 43, 19, 20);
		panel_20.add(b3);
		
		JButton b4 = new JButton("");
		b4.setBackground(Color.BLUE);
		b4.setBounds(270, 43, 19, 20);
		panel_20.add(b4);
		
		JPanel panel_21 = new JPanel();
		panel_21.setBounds(453, 10, 360, 146);
		panel_2.add(panel_21);
		panel_21.setBorder(BorderFactory.createTitledBorder("GPO Setting:"));
		panel_21.setLayout(null);
		
		// The GPO grid is ch1/cm1 top left, ch2/cm2 top right, ch3/cm3 bottom left and ch4/cm4
		// bottom right; in each combo, index 0 is Low and index 1 is High.
		JCheckBox ch1 = new JCheckBox("1");
		ch1.setBounds(20, 34, 45, 23);
		panel_21.add(ch1);
		
		JComboBox cm1 = new JComboBox();
		cm1.setBounds(71, 35, 107, 21);
		panel_21.add(cm1);
		//选项
		cm1.addItem("Low");
		cm1.addItem("High");
		
		JComboBox cm2 = new JComboBox();
		cm2.setBounds(243, 35, 107, 21);
		panel_21.add(cm2);
		//选项
		cm2.addItem("Low");
		cm2.addItem("High");
		
		
		JCheckBox ch2 = new JCheckBox("2");
		ch2.setBounds(198, 34, 45, 23);
		panel_21.add(ch2);
		
		JComboBox cm3 = new JComboBox();
		cm3.setBounds(71, 73, 107, 21);
		panel_21.add(cm3);
		// 选项
		cm3.addItem("Low");
		cm3.addItem("High");
		
		JCheckBox ch3 = new JCheckBox("3");
		ch3.setBounds(20, 72, 45, 23);
		panel_21.add(ch3);
		
		JComboBox cm4 = new JComboBox();
		cm4.setBounds(243, 73, 107, 21);
		panel_21.add(cm4);
		// 选项
		cm4.addItem("Low");
		cm4.addItem("High");
		
		JCheckBox ch4 = new JCheckBox("4");
		ch4.setBounds(198, 72, 45, 23);
		panel_21.add(ch4);
		
		JButton button_16 = new JButton("Set");
		button_16.setBounds(143, 104, 85, 23);
		panel_21.add(button_16);
		
		JPanel panel_22 = new JPanel();
		panel_22.setBounds(453, 188, 360, 152);
		panel_2.add(panel_22);
		panel_22.setBorder(BorderFactory.createTitledBorder("Wiegand Setting:"));
		panel_22.setLayout(null);
		
		JLabel lblOnoff = new JLabel("ON-OFF:");
		lblOnoff.setBounds(10, 43, 78, 15);
		panel_22.add(lblOnoff);
		
		// Wiegand on/off, format and detail combos; each index is exchanged directly as one '|'
		// field.
		JComboBox ws1 = new JComboBox();
		ws1.setBounds(79, 40, 63, 21);
		panel_22.add(ws1);
		
		ws1.addItem("OFF");
		ws1.addItem("ON");
		
		JLabel lblFormat = new JLabel("Format:");
		lblFormat.setBounds(152, 43, 70, 15);
		panel_22.add(lblFormat);
		
		JComboBox ws2 = new JComboBox();
		ws2.setBounds(212, 40, 138, 21);
		panel_22.add(ws2);
		
		ws2.addItem("Wiegand26");
		ws2.addItem("Wiegand34");
		ws2.addItem("Wiegand66");
		
		JLabel lblDetails = new JLabel("Details:");
		lblDetails.setBounds(10, 83, 78, 15);
		panel_22.add(lblDetails);
		
		JComboBox ws3 = new JComboBox();
		ws3.setBounds(79, 80, 217, 21);
		panel_22.add(ws3);
		
		ws3.addItem("end of the EPC data");
		ws3.addItem("end of the TID data");
		
		JButton button_17 = new JButton("Get");
		button_17.setBounds(78, 111, 85, 23);
		panel_22.add(button_17);
		
		JButton btnSet_12 = new JButton("Set");
		btnSet_12.setBounds(211, 111, 85, 23);
		panel_22.add(btnSet_12);
		
		JPanel panel_3 = new JPanel();
		tabbedPane.addTab("Restore", null, panel_3, null);
		panel_3.setLayout(null);
		
		JButton btnNewButton_1 = new JButton("Restore Factory");
		// Factory restore runs only after a Yes/No confirmation, and the reader's answer is then
		// shown in a plain box.
		btnNewButton_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// UIManager defaults are global, so these button captions also apply to every
				// later JOptionPane in the application, not only this confirmation.
				UIManager.put("OptionPane.yesButtonText", "Yes");
				UIManager.put("OptionPane.noButtonText", "No");
				int n = JOptionPane.showConfirmDialog(null, "Are you sure Restore Factory？",
					"Restore Factory", JOptionPane.YES_NO_OPTION);
			if (n == JOptionPane.YES_OPTION) {		 
				try {
					String msg = Param_Set.SetReaderRestoreFactory(SingleMainForm.ConnID, "5AA5A55A");
					JOptionPane.showMessageDialog(null, msg, "Result", JOptionPane.PLAIN_MESSAGE);			 
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
			}
		}
	});
		btnNewButton_1.setBounds(301, 159, 189, 75);
		panel_3.add(btnNewButton_1);
		// ///////////////////////////////这里是方法函数执行方块///////////////////////////////////////////////
		//Basebands读取
		btnGet.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String rtStr = null;
				try {
					rtStr = RFID_Option.GetEPCBaseBandParam(SingleMainForm.ConnID);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				//分析数据
				String[] varStr=rtStr.split("\\|");
				if(varStr.length==4){
					// The code 255 maps to the AUTO entry at index 4. Other codes are used as the
					// index directly, so Byte.valueOf limits them to -128..127, and
					// setSelectedIndex rejects an index past the list.
					if(varStr[0].equals("255")){
						bs1.setSelectedIndex(4);
					}
					else{
						bs1.setSelectedIndex(Byte.valueOf(varStr[0]));
					}
					// The second field goes to bs3 (next to "QV:") and the third to bs2 (next to
					// "Session:"), the same pairing the Set handler uses for keys 2 and 3.
					bs3.setSelectedIndex(Byte.valueOf(varStr[1]));
					bs2.setSelectedIndex(Byte.valueOf(varStr[2]));
					bs4.setSelectedIndex(Byte.valueOf(varStr[3]));
				}else{
					JOptionPane.showMessageDialog(null, rtStr, "Result", JOptionPane.INFORMATION_MESSAGE);
				}
				
			}
		});
		
		//Basebands设置
		btnSet.addActionListener(new ActionListener() {
			// Baseband set: builds key,value pairs joined by '&', with key 1 for speed, 2 for bs3,
			// 3 for bs2 and 4 for search type. For example, AUTO with bs3 4, bs2 1 and search 2
			// gives "1,255&2,4&3,1&4,2&" before trimEnd.
			public void actionPerformed(ActionEvent e) {
				String sendParam="";
				// A combo whose index is -1 (nothing selected) is left out of the string, so the
				// reader keeps that setting.
				if(bs1.getSelectedIndex()>=0){
					if(bs1.getSelectedIndex()<4){
						sendParam+="1,"+bs1.getSelectedIndex()+"&";
					}else{
						sendParam+="1,255"+"&";
					}
				}
				if(bs3.getSelectedIndex()>=0){
					sendParam+="2,"+bs3.getSelectedIndex()+"&";
				}
				if(bs2.getSelectedIndex()>=0){
					sendParam+="3,"+bs2.getSelectedIndex()+"&";
				}
				if(bs4.getSelectedIndex()>=0){
					sendParam+="4,"+bs4.getSelectedIndex()+"&";
				}
				// The trailing '&' left by the last appended pair is handed to
				// Helper_String.trimEnd before the string is sent.
				sendParam=Helper_String.trimEnd(sendParam,'&');
				String rtStr=null;
				try {
					rtStr = RFID_Option.SetEPCBaseBandParam(SingleMainForm .ConnID, sendParam);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				JOptionPane.showMessageDialog(null, rtStr, "Result", JOptionPane.INFORMATION_MESSAGE);
			}
		});
		
		//AntPowers读取
		btnGet_1.addActionListener(new ActionListener() {
			// Antenna power read: the reply is '&'-separated "antenna,power" pairs, such as
			// "1,30&2,25". Each pair selects the power index on the matching combo, and antennas
			// absent from the reply keep their current selection.
			public void actionPerformed(ActionEvent e) {
				String rtStr = null;
				try {
					rtStr = RFID_Option.GetANTPowerParam(SingleMainForm.ConnID);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				//分析数据
				String[] varStr=rtStr.split("&");
				if(varStr.length>0){
					for(String item:varStr){
						// Only pairs whose first part is 1 to 8 are used; the second part becomes
						// the combo index, so it has to lie within 0..36.
						String[] varItem=item.split(",");
						if(varItem[0].equals("1")){
							apc1.setSelectedIndex(Integer.valueOf(varItem[1]));
						}else if(varItem[0].equals("2")){
							apc2.setSelectedIndex(Integer.valueOf(varItem[1]));
						}
						else if(varItem[0].equals("3")){
							apc3.setSelectedIndex(Integer.valueOf(varItem[1]));
						}
						else if(varItem[0].equals("4")){
							apc4.setSelectedIndex(Integer.valueOf(varItem[1]));
						}
						else if(varItem[0].equals("5")){
							apc5.setSelectedIndex(Integer.valueOf(varItem[1]));
						}
						else if(varItem[0].equals("6")){
							apc6.setSelectedIndex(Integer.valueOf(varItem[1]));
						}
						else if(varItem[0].equals("7")){
							apc7.setSelectedIndex(Integer.valueOf(varItem[1]));
						}
						else if(varItem[0].equals("8")){
							apc8.setSelectedIndex(Integer.valueOf(varItem[1]));
						}
						
					}
				}else{
					JOptionPane.showMessageDialog(null, rtStr, "Result", JOptionPane.INFORMATION_MESSAGE);
				}
				
			}
		});
		//AntPowers设置
		btnSet_1.addActionListener(new ActionListener() {
			// Antenna power set: includes only the checked antennas, each as "n,power". With ANT1
			// at 30 and ANT3 at 20 checked, it builds "1,30&3,20&". With nothing checked, it sends
			// an empty string.
			public void actionPerformed(ActionEvent e) {
				String sendParam="";
				if(ap1.isSelected()){
					sendParam+="1,"+apc1.getSelectedIndex()+"&";
				}
				if(ap2.isSelected()){
					sendParam+="2,"+apc2.getSelectedIndex()+"&";
				}
				if(ap3.isSelected()){
					sendParam+="3,"+apc3.getSelectedIndex()+"&";
				}
				if(ap4.isSelected()){
					sendParam+="4,"+apc4.getSelectedIndex()+"&";
				}
				if(ap5.isSelected()){
					sendParam+="5,"+apc5.getSelectedIndex()+"&";
				}
				if(ap6.isSelected()){
					sendParam+="6,"+apc6.getSelectedIndex()+"&";
				}
				if(ap7.isSelected()){
					sendParam+="7,"+apc7.getSelectedIndex()+"&";
				}
				if(ap8.isSelected()){
					sendParam+="8,"+apc8.getSelectedIndex();
				}
				
				// Most branches end in '&', so the string goes through trimEnd before sending; the
				// ANT8 branch adds no separator of its own.
				sendParam=Helper_String.trimEnd(sendParam,'&');
				String rtStr=null;
				try {
					rtStr = RFID_Option.SetANTPowerParam(SingleMainForm .ConnID, sendParam);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				JOptionPane.showMessageDialog(null, rtStr, "Result", JOptionPane.INFORMATION_MESSAGE);
			}
		});
		//自动休眠读取
		btnNewButton.addActionListener(new ActionListener() {
			// Auto-sleep read: expects "switch|time", where the switch is the afs1 index and the
			// time goes into afs2 as text. Other shapes leave both fields unchanged and show no
			// message.
			public void actionPerformed(ActionEvent e) {
				String rtStr = null;
				try {
					rtStr = RFID_Option.GetReaderAutoSleepParam(SingleMainForm.ConnID);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				String[] varStr=rtStr.split("\\|");
				if(varStr.length==2){					
					afs1.setSelectedIndex(Byte.valueOf(varStr[0]));
					afs2.setText(varStr[1]);					
				}
			}
		});
		
		//自动休眠设置
		btnSet_2.addActionListener(new ActionListener() {
			// Auto-sleep set: OFF sends just "0". ON sends "1|1,<time>", so the default time gives
			// "1|1,255"; the time text is trimmed but not checked.
			public void actionPerformed(ActionEvent e) {
				String sendParam="";
				if(afs1.getSelectedIndex()==0){
					sendParam+=afs1.getSelectedIndex();
				}else{
					sendParam+=afs1.getSelectedIndex()+"|1,"+afs2.getText().trim();
				}
				String rtStr=null;
				try {
					rtStr = RFID_Option.SetReaderAutoSleepParam(SingleMainForm .ConnID, sendParam);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				JOptionPane.showMessageDialog(null, rtStr, "Result", JOptionPane.INFORMATION_MESSAGE);
			}
		});
		
		//频率范围读取
		button.addActionListener(new ActionListener() {
			// Frequency-range read: skipped while there is no connection id. The reply is a bare
			// number used both as rfIndex and as the fr1 index.
			public void actionPerformed(ActionEvent e) {
				if(!Helper_String.isNullOrEmpty(SingleMainForm .ConnID)){
					String rt = null;
					try {
						rt = RFID_Option.GetReaderRF(SingleMainForm .ConnID);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
					// rfIndex is updated before the combo, so a later working-frequency lookup
					// uses the range the reader reported.
					rfIndex=Integer.valueOf(rt);
					fr1.setSelectedIndex(Integer.valueOf(rt));
					
				}
			}
		});
		
		//频率范围设置
		btnSet_3.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if(!Helper_String.isNullOrEmpty(SingleMainForm .ConnID)){
					// The selected fr1 index is sent as the range code; for example, FCC at index
					// 3 is sent as "3".
					String param=String.valueOf(fr1.getSelectedIndex());
					try {
						JOptionPane.showMessageDialog(null, RFID_Option.SetReaderRF(SingleMainForm .ConnID, param), "Result", JOptionPane.INFORMATION_MESSAGE);
					} catch (Exception e1) {
						e1.printStackTrace();
					}
					// rfIndex takes the chosen range after the set call, so the working-frequency
					// list and editor then follow that range.
					rfIndex=fr1.getSelectedIndex();					
				}
			}
		});
		
		//工作频率读取
		button_1.addActionListener(new ActionListener() {
			// Working-frequency read: clears the channel list first, so repeated reads do not
			// stack entries. It then refreshes the range and lists the channels.
			public void actionPerformed(ActionEvent e) {
				//频率下拉选择重复了伊布动，所以每次都重置
				wf2.removeAllItems();
				// The range is read again here, rather than trusting rfIndex, so the DIC_RF table
				// used below matches the reader even if the range was changed elsewhere.
				if(!Helper_String.isNullOrEmpty(SingleMainForm .ConnID)){
					String rt = null;
					try {
						rt = RFID_Option.GetReaderRF(SingleMainForm .ConnID);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
					rfIndex=Integer.valueOf(rt);
					fr1.setSelectedIndex(Integer.valueOf(rt));					
				}
				String rtStr = null;
				try {
					rtStr = RFID_Option.GetReaderWorkFrequency(SingleMainForm.ConnID);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				// The reply is mode|i,j,... where mode indexes wf1 (0 Specified, 1 Auto) and each
				// number indexes the table for rfIndex. Example: rfIndex 0 and reply "0|0,3" list
				// 920.625 and 921.375. A range with no table (5 JP, 6 TW) lists the numbers
				// themselves, an Auto reply may carry no list ("1|"), and a reply without '|'
				// (an error) is shown in a box.
				String[] varStr=rtStr.split("\\|");
				if(rtStr.contains("|")){	
					wf1.setSelectedIndex(Integer.valueOf(varStr[0]));
					String[] ss=varStr.length>1?varStr[1].split(","):new String[0];
					for (String item:ss) {
						wf2.addItem(DIC_RF.containsKey(rfIndex)?DIC_RF.get(rfIndex)[Integer.valueOf(item)]:item);
					}
				}else{
					JOptionPane.showMessageDialog(null, rtStr, "Result", JOptionPane.INFORMATION_MESSAGE);
				}
			}
		});
		
		//工作频率设置
		button_2.addActionListener(new ActionListener() {
			// Working-frequency set: this does not send anything itself. It opens the channel
			// editor dialog for the current range, and the editor is responsible for sending.
			public void actionPerformed(ActionEvent e) {
				// Auto mode (index 1) stops here with an error box, so the editor opens only while
				// Specified is selected.
				if(wf1.getSelectedIndex()==1){
					JOptionPane.showMessageDialog(null, "Auto Mode must be Specified","Error", JOptionPane.ERROR_MESSAGE);
					return;
				}
				// The range is re-read so the editor chosen below matches the reader's current
				// band.
				if(!Helper_String.isNullOrEmpty(SingleMainForm .ConnID)){
					String rt = null;
					try {
						rt = RFID_Option.GetReaderRF(SingleMainForm .ConnID);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
					rfIndex=Integer.valueOf(rt);
					fr1.setSelectedIndex(Integer.valueOf(rt));					
				}
				// One editor class exists per range code 0 to 4. For codes 5 and 6, none of these
				// branches match and no dialog opens.
				if(rfIndex==0){
					JDialog dialog=new SettingWorkingFrequency();
					dialog.setLocationRelativeTo(null);
					dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
					dialog.setVisible(true);
				}
				if(rfIndex==1){
					JDialog dialog=new SettingWorkingFrequency1();
					dialog.setLocationRelativeTo(null);
					dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
					dialog.setVisible(true);
				}
				if(rfIndex==2){
					JDialog dialog=new SettingWorkingFrequency2();
					dialog.setLocationRelativeTo(null);
					dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
					dialog.setVisible(true);
				}
				if(rfIndex==3){
					JDialog dialog=new SettingWorkingFrequency3();
					dialog.setLocationRelativeTo(null);
					dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
					dialog.setVisible(true);
				}
				if(rfIndex==4){
					JDialog dialog=new SettingWorkingFrequency4();
					dialog.setLocationRelativeTo(null);
					dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
					dialog.setVisible(true);
				}
			}
		});
		// Filter read: expects "repeatTime|rssiMax" and copies both fields as text. Any other
		// shape leaves the fields unchanged.
		button_4.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String rtStr = null;
				try {
					rtStr = RFID_Option.GetTagUpdateParam(SingleMainForm.ConnID);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				String[] varStr=rtStr.split("\\|");
				if(varStr.length==2){					
					fs1.setText(varStr[0]);
					fs2.setText(varStr[1]);					
				}
			}
		});
		btnSet_5.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Builds "1,<repeat>&2,<rssi>", leaving out blank fields. For example, repeat 50
				// with a blank RSSI gives "1,50&", and the trailing '&' goes to trimEnd; with both
				// blank, an empty string is sent.
				String sendParam="";	
				if(!Helper_String.isNullOrEmpty(fs1.getText().trim())){
					sendParam+="1,"+fs1.getText().trim()+"&";
				}
				if(!Helper_String.isNullOrEmpty(fs2.getText().trim())){
					sendParam+="2,"+fs2.getText().trim();
				}
				
				sendParam=Helper_String.trimEnd(sendParam,'&');
				String rtStr=null;
				try {
					rtStr= RFID_Option.SetTagUpdateParam(SingleMainForm.ConnID, sendParam);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				JOptionPane.showMessageDialog(null, rtStr, "Result", JOptionPane.INFORMATION_MESSAGE);					
			}
		});
		
		//读取阅读器串口
		btnGet_2.addActionListener(new ActionListener() {
			// Serial read: the reply is the baud-rate index itself (0 for 9600, up to 4 for
			// 460800), and a non-numeric reply makes Integer.valueOf throw.
			public void actionPerformed(ActionEvent e) {
				String rtStr=null;
				try {
					rtStr = Param_Set.GetReaderSerialPortParam(SingleMainForm.ConnID);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				rs1.setSelectedIndex(Integer.valueOf(rtStr));
			}
		});
		btnSet_6.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					// The selected rate index is sent as the code; for example, 115200 at index 2
					// is sent as "2".
					JOptionPane.showMessageDialog(null,Param_Set.SetReaderSerialPortParam(SingleMainForm.ConnID, String.valueOf(rs1.getSelectedIndex())), "Result", JOptionPane.INFORMATION_MESSAGE);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
			}
		});
		//读取IP
		button_5.addActionListener(new ActionListener() {
			// IP read: expects "ip|mask|gateway". Any other field count is shown as an error text.
			public void actionPerformed(ActionEvent e) {
				String rtStr=null;
				try {
					rtStr = Param_Set.GetReaderNetworkPortParam(SingleMainForm.ConnID);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				String[] ipParam=rtStr.split("\\|");
				if(ipParam.length==3){
					is1.setText(ipParam[0]);
					is2.setText(ipParam[1]);
					is3.setText(ipParam[2]);
				}
				else{
					JOptionPane.showMessageDialog(null, rtStr, "Result", JOptionPane.INFORMATION_MESSAGE);
				}
			}
		});
		//设置IP
		btnSet_7.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String param="";	
				// The three trimmed texts are joined with '|' in the same order the read returns
				// them, with no format check on the client side.
				param+=is1.getText().trim()+"|";
				param+=is2.getText().trim()+"|";
				param+=is3.getText().trim();
				
				try {
					JOptionPane.showMessageDialog(null,Param_Set.SetReaderNetworkPortParam(SingleMainForm.ConnID,param), "Result", JOptionPane.INFORMATION_MESSAGE);
				} catch (Exception e1) {
					e1.printStackTrace();
				}	
			}
		});
		//读取mac
		button_6.addActionListener(new ActionListener() {
			// The MAC reply is shown as it is, without parsing.
			public void actionPerformed(ActionEvent e) {
				try {
					ms1.setText(Param_Set.GetReaderMacParam(SingleMainForm.ConnID));
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
			}
		});
		btnSet_8.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					// Sends the trimmed MAC text as typed and shows the reader's answer.
					String str=Param_Set.SetReaderMacParam(SingleMainForm.ConnID, ms1.getText().trim());
					JOptionPane.showMessageDialog(null, str, "Result", JOptionPane.INFORMATION_MESSAGE);
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
		});
		//读取时间
		button_7.addActionListener(new ActionListener() {
			// Time read: the reply is an offset in milliseconds from this computer's clock, and
			// only the part before '.' is used.
			public void actionPerformed(ActionEvent e) {
				String rtStr=null;
				try {
					rtStr=Param_Set.GetReaderUTC(SingleMainForm.ConnID);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				rtStr=rtStr.split("\\.")[0];
				// Integer.valueOf limits the offset to the int range (about plus or minus 24.8
				// days); a larger value throws here and is not caught.
				int utc=Integer.valueOf(rtStr);
				Calendar now=Calendar.getInstance();
				// Adding the offset to the local time gives the reader's time. For example, a
				// reply of "3600000.5" shows the local time plus one hour.
				now .add(Calendar.MILLISECOND, utc);				
				// This pattern must stay the same as the one used by the Set handler, which parses
				// this text back.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS");										
				rt1.setText(sdf.format(now.getTimeInMillis()));
				// The box shows the integer offset, not the formatted time.
				JOptionPane.showMessageDialog(null, rtStr, "Result", JOptionPane.INFORMATION_MESSAGE);
			}
		});
		//设置时间
		btnSet_9.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				long currentTime = System.currentTimeMillis();// 获取当前时间毫秒数
				long utc;
				try {
					// 按读取时的格式解析，换算成相对当前时间的毫秒偏移
					utc=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS").parse(rt1.getText().trim()).getTime()-currentTime;
				} catch (ParseException e1) {
					// Text that does not match the pattern stops here, and nothing is sent.
					JOptionPane.showMessageDialog(null, "parameter error!", "Result", JOptionPane.INFORMATION_MESSAGE);
					return;
				}
				String str="";
				try {
					// The offset sent is the edited time minus the time of this click. Reading and
					// then setting without edits sends the read offset less the seconds that
					// passed between the two clicks.
					str= Param_Set.SetReaderUTC(SingleMainForm.ConnID, String.valueOf(utc));
					JOptionPane.showMessageDialog(null, str, "Result", JOptionPane.INFORMATION_MESSAGE);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
					JOptionPane.showMessageDialog(null, "parameter error!", "Result", JOptionPane.INFORMATION_MESSAGE);
				}
				
			}
		});
		//读取
		button_8.addActionListener(new ActionListener() {
			// Server/client read: expects "mode|a|b|c". Mode "0" selects Server, and any other
			// value selects Client; the three fields fill sc1, sc2 and sc3 whatever the mode.
			public void actionPerformed(ActionEvent e) {
				String rtStr=null;
				try {
					rtStr = Param_Set.GetReaderServerOrClient(SingleMainForm.ConnID);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				String[] varParam=rtStr.split("\\|");
				if(varParam.length==4){
					if(varParam[0].equals("0")){
						scr1.setSelected(true);
						scr2.setSelected(false);
					}
					else{
						scr1.setSelected(false);
						scr2.setSelected(true);
					}
					sc1.setText(varParam[1]);
					sc2.setText(varParam[2]);
					sc3.setText(varParam[3]);
				}
			}
		});
		//设置
		btnSet_10.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String param="";
				// The mode prefix is always sent: "0|" when Server is selected, and "1|"
				// otherwise, including when neither button is selected.
				param+=(scr1.isSelected()?"0|":"1|");
				// Server adds "1,<sc1>" and Client adds "2,<sc2>&3,<sc3>". For example, Client
				// with "A" and "B" sends "1|2,A&3,B". If the needed field is blank, only the
				// prefix is sent.
				if(scr1.isSelected() && !Helper_String.isNullOrEmpty(sc1.getText().trim())){
					param+="1,"+sc1.getText().trim();
				}else if(scr2.isSelected() && !Helper_String.isNullOrEmpty(sc2.getText().trim())){
					param+="2,"+sc2.getText().trim()+"&";
					param+="3,"+sc3.getText().trim();
				}
				try {
					JOptionPane.showMessageDialog(null,Param_Set.SetReaderServerOrClient(SingleMainForm.ConnID,param), "Result", JOptionPane.INFORMATION_MESSAGE);
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
		});
		
		//读取
		btnGet_3.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					// Only the first '|' field of the RS485 reply is shown; any later fields are
					// dropped.
					rss1.setText(Param_Set.GetReader485(SingleMainForm.ConnID).split("\\|")[0]);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
			}
		});
		//设置
		button_9.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// A blank address sends nothing and shows no message.
				if(!Helper_String.isNullOrEmpty(rss1.getText().trim())){
					String rt = null;
					try {
						rt = Param_Set.SetReader485(SingleMainForm .ConnID, rss1.getText().trim());
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
					JOptionPane.showMessageDialog(null, rt, "Result", JOptionPane.INFORMATION_MESSAGE);					
				}
			}
		});
		//读取
		button_10.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String param=null;
				try {
					param = Param_Set.GetBreakPointUpload(SingleMainForm .ConnID);
					// The breakpoint reply is the combo index itself: 0 is OFF and 1 is ON.
					bp1.setSelectedIndex(Integer.valueOf(param));	
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}	
			}
		});
		//设置
		btnSet_11.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Sends the combo index as the upload switch, "0" or "1".
				String param=String.valueOf(bp1.getSelectedIndex());
				String rt = null;
				try {
					rt = Param_Set.SetBreakPointUpload(SingleMainForm .ConnID, param);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				JOptionPane.showMessageDialog(null, rt, "Result", JOptionPane.INFORMATION_MESSAGE);
			}
		});
		
		//读取
		btnGet_4.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Reads the settings of the selected port only; the reply "start|text|stop|delay"
				// fills gs2, gs3, gs4 and gs5 in that order.
				String param=String.valueOf(gs1.getSelectedIndex());
				String rtStr=null;
				try {
					rtStr= Param_Set.GetReaderGPIParam(SingleMainForm .ConnID, param);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				String[] arrParam=rtStr.split("\\|");
				if(arrParam.length==4){
					gs2.setSelectedIndex(Integer.valueOf(arrParam[0]));
					gs3.setText(arrParam[1]);
					gs4.setSelectedIndex(Integer.valueOf(arrParam[2]));
					gs5.setText(arrParam[3]);
				}else{
					JOptionPane.showMessageDialog(null, rtStr, "Result", JOptionPane.INFORMATION_MESSAGE);
				}
			}
		});
		// Changing the port reloads that port's settings. Swing sends a DESELECTED and a SELECTED
		// event for each change, and both run this read; either way the fields end up showing the
		// newly selected port.
		gs1.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent arg0) {
				String param=String.valueOf(gs1.getSelectedIndex());
				String rtStr=null;
				try {
					rtStr= Param_Set.GetReaderGPIParam(SingleMainForm .ConnID, param);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				String[] arrParam=rtStr.split("\\|");
				if(arrParam.length==4){
					gs2.setSelectedIndex(Integer.valueOf(arrParam[0]));
					gs3.setText(arrParam[1]);
					gs4.setSelectedIndex(Integer.valueOf(arrParam[2]));
					gs5.setText(arrParam[3]);
				}
			}
		});
		//设置
		btnSet_13.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Equal start and stop triggers are refused unless the start trigger is OFF (index
				// 0). This works because indices 1 to 5 mean the same edge or level in both
				// combos.
				if(gs2.getSelectedIndex()>0 &&gs2.getSelectedIndex()==gs4.getSelectedIndex()){
					JOptionPane.showMessageDialog(null, "TriggerStart must be no equals TriggerStop!", "Result", JOptionPane.INFORMATION_MESSAGE);
					return;
				}
				// Builds "port|start|text|stop|", adding "1,<delay>" only for Delay. For example,
				// GPI2, Rising edge, text "x" and Delay 50 give "1|3|x|6|1,50". Without Delay, the
				// trailing '|' goes to trimEnd.
				String strParam="";
				strParam+=gs1.getSelectedIndex()+"|";
				strParam+=gs2.getSelectedIndex()+"|";
				strParam+=gs3.getText().trim()+"|";
				strParam+=gs4.getSelectedIndex()+"|";
				if(gs4.getSelectedIndex()==6){
					strParam+="1,"+gs5.getText().trim();
					}
				strParam=Helper_String.trimEnd(strParam,'|');
				try {
					JOptionPane.showMessageDialog(null,Param_Set.SetReaderGPIParam(SingleMainForm.ConnID,strParam), "Result", JOptionPane.INFORMATION_MESSAGE);
				} catch (Exception e1) {
					e1.printStackTrace();
				}	
			}
		});
		
		//读取
		button_11.addActionListener(new ActionListener() {
			// GPI state read: the reply is '&'-separated "port,level" pairs, such as "1,0&2,1".
			// Lamps for ports missing from the reply keep their previous color.
			public void actionPerformed(ActionEvent e) {
				String rtParam=null;
				try {
					rtParam = Param_Set.GetReaderGPIState(SingleMainForm .ConnID);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}	
				String[] arrParam=rtParam.split("&");
	            for(String item:arrParam){
	            	String[] arrItem=item.split(",");
	            	// Items that do not split into exactly two parts, including a whole error text
	            	// without commas, are skipped instead of failing.
	            	if(arrItem.length!=2){
	            		continue;
	            	}
	            	if(arrItem[0].equals("1")){
	            		// Only the exact level "0" turns the lamp gray; any other value turns it
	            		// red.
	            		if(arrItem[1].equals("0")){
	            			b1.setBackground(Color.gray);
	            		}
	            		else{
	            			b1.setBackground(Color.red);
	            		}	            		
	            	}
	            	if(arrItem[0].equals("2")){
	            		if(arrItem[1].equals("0")){
	            			b2.setBackground(Color.gray);
	            		}
	            		else{
	            			b2.setBackground(Color.red);
	            		}
	            	}
	            	if(arrItem[0].equals("3")){
	            		if(arrItem[1].equals("0")){
	            			b3.setBackground(Color.gray);
	            		}
	            		else{
	            			b3.setBackground(Color.red);
	            		}
	            	}
	            	if(arrItem[0].equals("4")){
	            		if(arrItem[1].equals("0")){
	            			b4.setBackground(Color.gray);
	            		}
	            		else{
	            			b4.setBackground(Color.red);
	            		}
	            	}
	            }
			}
		});
		
		//设置
		button_16.addActionListener(new ActionListener() {
			// GPO set: sends only the checked outputs as "n,level", with level 0 for Low and 1 for
			// High. For example, output 1 High and output 3 Low give "1,1&3,0&" before trimEnd.
			public void actionPerformed(ActionEvent e) {
				String param="";
				if(ch1.isSelected()){
					param+="1,"+cm1.getSelectedIndex()+"&";
				}
				if(ch2.isSelected()){
					param+="2,"+cm2.getSelectedIndex()+"&";
				}
				if(ch3.isSelected()){
					param+="3,"+cm3.getSelectedIndex()+"&";
				}
				if(ch4.isSelected()){
					param+="4,"+cm4.getSelectedIndex()+"&";
				}
				param=Helper_String.trimEnd(param,'&');
				String rt=null;
				try {
					rt = Param_Set.SetReaderGPOState(SingleMainForm .ConnID, param);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				JOptionPane.showMessageDialog(null, rt, "Result", JOptionPane.PLAIN_MESSAGE);
			}
		});
		
		//读取
		button_17.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String rtParam=null;
				try {
					rtParam = Param_Set.GetReaderWG(SingleMainForm .ConnID);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}	
				// Wiegand read: expects "onoff|format|details", where each field is a combo index;
				// any other shape changes nothing.
				String[] arrParam=rtParam.split("\\|");
				if(arrParam.length==3){	
					ws1.setSelectedIndex(Byte.valueOf(arrParam[0]));
					ws2.setSelectedIndex(Byte.valueOf(arrParam[1]));
					ws3.setSelectedIndex(Byte.valueOf(arrParam[2]));					
				}
			}
		});
		
		//设置
		btnSet_12.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String param="";
				// Sends the three combo indices joined by '|'; for example, ON, Wiegand34 and TID
				// give "1|1|1".
				param+=ws1.getSelectedIndex()+"|";
				param+=ws2.getSelectedIndex()+"|";
				param+=ws3.getSelectedIndex();
				String rt=null;
				try {
					rt = Param_Set.SetReaderWG(SingleMainForm .ConnID, param);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				JOptionPane.showMessageDialog(null, rt, "Result", JOptionPane.PLAIN_MESSAGE);
			}
		});
		
		//读取
		button_3.addActionListener(new ActionListener() {
			// Antenna enable read: clears all eight boxes, then decodes the reply as a bit mask
			// from the highest weight down.
			public void actionPerformed(final ActionEvent arg0) {
				try{
					ant1.setSelected(false);
					ant2.setSelected(false);
					ant3.setSelected(false);
					ant4.setSelected(false);
					ant5.setSelected(false);
					ant6.setSelected(false);
					ant7.setSelected(false);
					ant8.setSelected(false);
					String rtStr=RFID_Option.GetReaderANT(SingleMainForm.ConnID);	
					// Decoding example: a reply of 5 fails the tests from 128 down to 8. It passes
					// 4, which checks ANT3 and leaves 1, then passes 1, which checks ANT1.
					int AntNum=Integer.valueOf(rtStr);
					if(AntNum>=128){
						ant8.setSelected(true);
						AntNum-=128;
					}
					// Each lower test also requires the remainder to be below the next weight. So
					// a reply above 255 checks ANT8 and, if the remainder is still 128 or more,
					// none of the lower boxes.
					if((AntNum>=64)&(AntNum<128)){
						ant7.setSelected(true);
						AntNum-=64;
					}
					if((AntNum>=32)&(AntNum<64)){
						ant6.setSelected(true);
						AntNum-=32;
					}
					if((AntNum>=16)&(AntNum<32)){
						ant5.setSelected(true);
						AntNum-=16;
					}
					if((AntNum>=8)&(AntNum<16)){
						ant4.setSelected(true);
						AntNum-=8;
					}
					if((AntNum>=4)&(AntNum<8)){
						ant3.setSelected(true);
						AntNum-=4;
					}
					if((AntNum>=2)&(AntNum<4)){
						ant2.setSelected(true);
						AntNum-=2;
					}
					if((AntNum>=1)&(AntNum<2)){
						ant1.setSelected(true);
					}
					
					JOptionPane.showMessageDialog(null, rtStr, "Result", JOptionPane.PLAIN_MESSAGE);
				}catch (InterruptedException e) {
					e.printStackTrace();
					
				}
			}
		});
		
		//设置
		btnSet_4.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String rtStr=null;
				try {
					// Sends the mask built from the check boxes as a decimal string; for example,
					// ANT1 and ANT3 are sent as "5".
					rtStr = RFID_Option.SetReaderANT(SingleMainForm .ConnID, String.valueOf(GetAntNum()));
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				
				JOptionPane.showMessageDialog(null, rtStr, "Result", JOptionPane.PLAIN_MESSAGE);
			}
			// Adds the weight of each checked box, 1 for ANT1 up to 128 for ANT8, so the result
			// runs from 0 to 255. The read decodes any value in that range back to the same boxes.
			public int GetAntNum()
			{
				int AntNum=0;
				if(ant1.isSelected())
					AntNum+=1;
				if(ant2.isSelected())
					AntNum+=2;
				if(ant3.isSelected())
					AntNum+=4;
				if(ant4.isSelected())
					AntNum+=8;
				if(ant5.isSelected())
					AntNum+=16;
				if(ant6.isSelected())
					AntNum+=32;
				if(ant7.isSelected())
					AntNum+=64;
				if(ant8.isSelected())
					AntNum+=128;
				return AntNum;
			}
		});
		///////////////////////////////结束执行方法函数///////////////////////////////////////////////
		addWindowListener(new WindowAdapter() {
			// Runs once, when the window is first shown. Each helper repeats the read of the
			// matching Get button, mostly without the error boxes.
			@Override
			public void windowOpened(WindowEvent arg0) {
				// The reads run one after another on the event thread, and FrequencyRange sets
				// rfIndex before WorkingFrequency. An unchecked exception from any read ends this
				// method, so the reads after it do not run.
				BasebandSetting();
				AntPower();
				AutoFreeSetting();
				FrequencyRange();
				WorkingFrequency();
				ANTEnable();
				FilterSetting();
				RS232Setting();
				IPSetting();
				MACSetting();
				ReaderTime();
				ServerClient();
				RS485Setting();
				BreakPoint();
				GPISetting();
				GPIState();
				WiegandSetting();
				
			}
			// Same parsing as the Wiegand Get button: three '|' fields become combo indices, and
			// any other shape is ignored.
			void WiegandSetting(){
				String rtParam=null;
				try {
					rtParam = Param_Set.GetReaderWG(SingleMainForm .ConnID);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}	
				String[] arrParam=rtParam.split("\\|");
				if(arrParam.length==3){	
					ws1.setSelectedIndex(Byte.valueOf(arrParam[0]));
					ws2.setSelectedIndex(Byte.valueOf(arrParam[1]));
					ws3.setSelectedIndex(Byte.valueOf(arrParam[2]));					
				}				
			}
			// Same lamp update as the GPI State Get button: "port,level" pairs, where level "0"
			// gives gray and any other level gives red, and malformed pairs are skipped.
			void GPIState(){
				String rtParam=null;
				try {
					rtParam = Param_Set.GetReaderGPIState(SingleMainForm .ConnID);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}	
				String[] arrParam=rtParam.split("&");
	            for(String item:arrParam){
	            	String[] arrItem=item.split(",");
	            	if(arrItem.length!=2){
	            		continue;
	            	}
	            	if(arrItem[0].equals("1")){
	            		if(arrItem[1].equals("0")){
	            			b1.setBackground(Color.gray);
	            		}
	            		else{
	            			b1.setBackground(Color.red);
	            		}	            		
	            	}
	            	if(arrItem[0].equals("2")){
	            		if(arrItem[1].equals("0")){
	            			b2.setBackground(Color.gray);
	            		}
	            		else{
	            			b2.setBackground(Color.red);
	            		}
	            	}
	            	if(arrItem[0].equals("3")){
	            		if(arrItem[1].equals("0")){
	            			b3.setBackground(Color.gray);
	            		}
	            		else{
	            			b3.setBackground(Color.red);
	            		}
	            	}
	            	if(arrItem[0].equals("4")){
	            		if(arrItem[1].equals("0")){
	            			b4.setBackground(Color.gray);
	            		}
	            		else{
	            			b4.setBackground(Color.red);
	            		}
	            	}
	            }				
			}
			
			// Reads the settings of the port selected in gs1 when the window opens (GPI1 at start)
			// and fills the four trigger fields if the reply has four '|' parts.
			void GPISetting(){
				String param=String.valueOf(gs1.getSelectedIndex());
				String rtStr=null;
				try {
					rtStr= Param_Set.GetReaderGPIParam(SingleMainForm .ConnID, param);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				String[] arrParam=rtStr.split("\\|");
				if(arrParam.length==4){
					gs2.setSelectedIndex(Integer.valueOf(arrParam[0]));
					gs3.setText(arrParam[1]);
					gs4.setSelectedIndex(Integer.valueOf(arrParam[2]));
					gs5.setText(arrParam[3]);
				}
				
			}
			// The reply is the breakpoint combo index itself.
			void BreakPoint(){
				try {
					String param = Param_Set.GetBreakPointUpload(SingleMainForm .ConnID);
					bp1.setSelectedIndex(Integer.valueOf(param));
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
			}
			// Shows only the first '|' field of the RS485 reply.
			void RS485Setting(){
				try {
					rss1.setText(Param_Set.GetReader485(SingleMainForm.ConnID).split("\\|")[0]);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
			}
			
			// Same parsing as the Server/Client Get button: mode "0" selects Server and any other
			// value selects Client; the three fields go into sc1, sc2 and sc3.
			void ServerClient(){
				String rtStr=null;
				try {
					rtStr = Param_Set.GetReaderServerOrClient(SingleMainForm.ConnID);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				String[] varParam=rtStr.split("\\|");
				if(varParam.length==4){
					if(varParam[0].equals("0")){
						scr1.setSelected(true);
						scr2.setSelected(false);
					}
					else{
						scr1.setSelected(false);
						scr2.setSelected(true);
					}
					sc1.setText(varParam[1]);
					sc2.setText(varParam[2]);
					sc3.setText(varParam[3]);
				}
			}
			// Same time display as the Get button, the local clock plus the integer millisecond
			// offset, but without the message box.
			void ReaderTime(){
				String rtStr=null;
				try {
					rtStr=Param_Set.GetReaderUTC(SingleMainForm.ConnID);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				rtStr=rtStr.split("\\.")[0];
				int utc=Integer.valueOf(rtStr);
				Calendar now=Calendar.getInstance();
				now .add(Calendar.MILLISECOND, utc);				
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS");										
				rt1.setText(sdf.format(now.getTimeInMillis()));
			}
			// Puts the MAC reply into the field as it is.
			void MACSetting(){
				try {
					ms1.setText(Param_Set.GetReaderMacParam(SingleMainForm.ConnID));
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
			}
			// Fills IP, mask and gateway only when the reply has exactly three '|' fields.
			void IPSetting(){
				String rtStr=null;
				try {
					rtStr = Param_Set.GetReaderNetworkPortParam(SingleMainForm.ConnID);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				String[] ipParam=rtStr.split("\\|");
				if(ipParam.length==3){
					is1.setText(ipParam[0]);
					is2.setText(ipParam[1]);
					is3.setText(ipParam[2]);
				}
			}
			// Uses the serial reply directly as the baud-rate combo index.
			void RS232Setting(){
				String rtStr=null;
				try {
					rtStr = Param_Set.GetReaderSerialPortParam(SingleMainForm.ConnID);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				rs1.setSelectedIndex(Integer.valueOf(rtStr));
			}
			// Fills the repeat-time and RSSI fields from a two-field '|' reply.
			void FilterSetting(){
				String rtStr = null;
				try {
					rtStr = RFID_Option.GetTagUpdateParam(SingleMainForm.ConnID);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				String[] varStr=rtStr.split("\\|");
				if(varStr.length==2){					
					fs1.setText(varStr[0]);
					fs2.setText(varStr[1]);					
				}
			}
			// Same mask decoding as the ANT Enable Get button, but without the message box; for
			// example, a reply of 6 checks ANT3 and ANT2.
			void ANTEnable(){
				try {
					ant1.setSelected(false);
					ant2.setSelected(false);
					ant3.setSelected(false);
					ant4.setSelected(false);
					ant5.setSelected(false);
					ant6.setSelected(false);
					ant7.setSelected(false);
					ant8.setSelected(false);
					String rtStr=RFID_Option.GetReaderANT(SingleMainForm.ConnID);	
					int AntNum=Integer.valueOf(rtStr);
					if(AntNum>=128){
						ant8.setSelected(true);
						AntNum-=128;
					}
					if((AntNum>=64)&(AntNum<128)){
						ant7.setSelected(true);
						AntNum-=64;
					}
					if((AntNum>=32)&(AntNum<64)){
						ant6.setSelected(true);
						AntNum-=32;
					}
					if((AntNum>=16)&(AntNum<32)){
						ant5.setSelected(true);
						AntNum-=16;
					}
					if((AntNum>=8)&(AntNum<16)){
						ant4.setSelected(true);
						AntNum-=8;
					}
					if((AntNum>=4)&(AntNum<8)){
						ant3.setSelected(true);
						AntNum-=4;
					}
					if((AntNum>=2)&(AntNum<4)){
						ant2.setSelected(true);
						AntNum-=2;
					}
					if((AntNum>=1)&(AntNum<2)){
						ant1.setSelected(true);
					}

				}catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			// Clears the channel list and refreshes rfIndex from the reader. It then lists each
			// reported channel number as its DIC_RF frequency, or as the raw number for ranges
			// without a table.
			void WorkingFrequency(){
				wf2.removeAllItems();
				if(!Helper_String.isNullOrEmpty(SingleMainForm .ConnID)){
					String rt = null;
					try {
						rt = RFID_Option.GetReaderRF(SingleMainForm .ConnID);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
					rfIndex=Integer.valueOf(rt);
					fr1.setSelectedIndex(Integer.valueOf(rt));					
				}
				String rtStr = null;
				try {
					rtStr = RFID_Option.GetReaderWorkFrequency(SingleMainForm.ConnID);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				String[] varStr=rtStr.split("\\|");
				if(rtStr.contains("|")){	
					wf1.setSelectedIndex(Integer.valueOf(varStr[0]));
					String[] ss=varStr.length>1?varStr[1].split(","):new String[0];
					for (String item:ss) {
						wf2.addItem(DIC_RF.containsKey(rfIndex)?DIC_RF.get(rfIndex)[Integer.valueOf(item)]:item);
					}
				}
			}
			// Sets rfIndex and the fr1 selection from the reader's range code; skipped while there
			// is no connection id.
			void FrequencyRange(){
				if(!Helper_String.isNullOrEmpty(SingleMainForm .ConnID)){
					String rt = null;
					try {
						rt = RFID_Option.GetReaderRF(SingleMainForm .ConnID);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
					rfIndex=Integer.valueOf(rt);
					fr1.setSelectedIndex(Integer.valueOf(rt));					
				}
			}
			// Fills the sleep switch and time from a two-field '|' reply.
			void AutoFreeSetting(){
				String rtStr = null;
				try {
					rtStr = RFID_Option.GetReaderAutoSleepParam(SingleMainForm.ConnID);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				String[] varStr=rtStr.split("\\|");
				if(varStr.length==2){					
					afs1.setSelectedIndex(Byte.valueOf(varStr[0]));
					afs2.setText(varStr[1]);					
				}
			}
			// Same mapping as the Baseband Get button: 255 selects AUTO, the second field goes to
			// bs3 and the third to bs2.
			void BasebandSetting(){
				String rtStr = null;
				try {
					rtStr = RFID_Option.GetEPCBaseBandParam(SingleMainForm.ConnID);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				//分析数据
				String[] varStr=rtStr.split("\\|");
				if(varStr.length==4){
					if(varStr[0].equals("255")){
						bs1.setSelectedIndex(4);
					}
					else{
						bs1.setSelectedIndex(Byte.valueOf(varStr[0]));
					}
					bs3.setSelectedIndex(Byte.valueOf(varStr[1]));
					bs2.setSelectedIndex(Byte.valueOf(varStr[2]));
					bs4.setSelectedIndex(Byte.valueOf(varStr[3]));
				}
			}
			// Applies each "antenna,power" pair from the reply to the matching power combo;
			// antennas not listed keep their current selection.
			void AntPower(){
				String rtStr = null;
				try {
					rtStr = RFID_Option.GetANTPowerParam(SingleMainForm.ConnID);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				//分析数据
				String[] varStr=rtStr.split("&");
				if(varStr.length>0){
					for(String item:varStr){
						String[] varItem=item.split(",");
						if(varItem[0].equals("1")){
							apc1.setSelectedIndex(Integer.valueOf(varItem[1]));
						}else if(varItem[0].equals("2")){
							apc2.setSelectedIndex(Integer.valueOf(varItem[1]));
						}
						else if(varItem[0].equals("3")){
							apc3.setSelectedIndex(Integer.valueOf(varItem[1]));
						}
						else if(varItem[0].equals("4")){
							apc4.setSelectedIndex(Integer.valueOf(varItem[1]));
						}
						else if(varItem[0].equals("5")){
							apc5.setSelectedIndex(Integer.valueOf(varItem[1]));
						}
						else if(varItem[0].equals("6")){
							apc6.setSelectedIndex(Integer.valueOf(varItem[1]));
						}
						else if(varItem[0].equals("7")){
							apc7.setSelectedIndex(Integer.valueOf(varItem[1]));
						}
						else if(varItem[0].equals("8")){
							apc8.setSelectedIndex(Integer.valueOf(varItem[1]));
						}
						
					}
				}
				
			}
			
		});
		
	}

	/**
	 * The last frequency-range code read from or sent to the reader. It starts at 0, so table 0 is
	 * used until a range read or set runs. It is public, so other code can read or change it.
	 */
	public int rfIndex = 0;
	// 频率范围
	HashMap<Integer, String[]> DIC_RF = new HashMap<Integer, String[]>();
	
	}
