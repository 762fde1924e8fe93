/*
 * Drives an RFID reader from a Swing window whose menus and toolbar start reads and writes, open
 * connection and settings dialogs, and export the tag table to an .xls file. Reads go through
 * RFID_Option with the connection key ConnID and a "mask|mode|param" string built from the antenna
 * checkboxes and the While/Single choice. A reply starting with "0" lets the form start its
 * statistics refresh. OutPutTags adds one row per EPC|TID key and afterwards only raises that
 * row's counters and refreshes RSSI and read time. Control enabling follows ConnID and
 * IsStartRead, and the focus handler reapplies it, column visibility and any read GlobalReadFlag
 * requests.
 */
package gardaria;

import SelroNia.CLReader;
import SelroNia.ClouInterface.IAsynchronousMessage;
import SelroNia.Helper.Helper_String;
import SelroNia.Param_Set;
import SelroNia.Protocol.Tag_Model;
import SelroNia.RFID_Option;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;
import jxl.write.biff.RowsExceededException;

import org.hyperic.sigar.SigarException;

/**
 * Main window, and through IAsynchronousMessage the receiver that searchDeviceConnect hands to
 * CLReader.CreateTcpConn. Several anonymous listeners below carry their own copies of
 * CheckEnableButton, ClearList, GetReadTagParam, StartFlush and FlushState, so a change to one of
 * these rules has to be repeated in every copy.
 */
public class SingleMainForm implements IAsynchronousMessage {
	 /**
	  * Alias of this for use inside the anonymous listeners, where this names the listener; it is
	  * what dialogs such as SearchDevice and the connect dialogs receive as their form.
	  */
	 SingleMainForm contextForm=this;
	private JFrame frmRfid;
	private JTable table_1;
	private DefaultTableModel tableModel;
	/**
	 * Key of the open connection, passed to each RFID_Option and Param_Set call and used to look
	 * up CLReader.HP_CONNECT. Null and "" both mean no connection, because CheckNowConnect and the
	 * CheckEnableButton copies test it with isNullOrEmpty. searchDeviceConnect stores the connect
	 * parameter itself here.
	 */
	public  static String ConnID = "";
	/**
	 * One visibility flag per table column in titleName order, so it must not have more entries
	 * than the table's 18 columns. RenewShowTableColumn shows true columns and shrinks false ones
	 * to zero width; the defaults hide ANT5 to ANT8, Frequency, Phase and ReadTime. Being public
	 * and static, it is read again at every focus gain.
	 */
	public static Boolean[]  TableShowColumnIndex=new Boolean[]{true, true, true,true,true,true,true,true,true,true,false,false,false,false,true,false,false,false};
	/**
	 * The close-connection button acts only while this is false; within this class it is only ever
	 * initialised to false.
	 */
	public  Boolean IsMultiConnect=false;
	/**
	 * True while a continuous (While) read runs. tsb_Read_Enable sets it only in While mode; Stop,
	 * closing the connection and the connect menus clear it. While it is set, the enabling rules
	 * leave only Connect, Help, Stop, column selection, clear, reset and close enabled.
	 */
	private Boolean IsStartRead=false;
	/**
	 * Keys "EPC|TID" of tags already in the table; the stored value is always table_1, so only the
	 * keys matter. Its size is the TagCount figure, and it is the lock OutPutTags and the clearing
	 * code share while they change tableModel.
	 */
	private  HashMap< String , JTable> dic_Rows = new HashMap<String, JTable>();
	/**
	 * Maps the same "EPC|TID" key to the row's index in tableModel when the row was added.
	 */
	private  HashMap< String , Integer > RenewRowIndex = new  HashMap<String, Integer>();
	/**
	 * Raised once per new row in OutPutTags and zeroed by Stop; unlike RenewRowIndex it holds a
	 * count, not a row index.
	 */
	private int renewRowIndex = 0;
	/**
	 * Run flag of the statistics thread: the thread sets it when it starts and loops while it
	 * stays true. Stop, closing the connection and the connect menus clear it, which ends the
	 * thread after its current sleep, and StartFlush returns at once while it is set.
	 */
	private Boolean IsFlush=false;
	/**
	 * ProcessCount seen at the previous refresh; FlushState shows the difference to the current
	 * count as the speed. tsb_Read_Enable zeroes it together with ProcessCount so the first
	 * interval counts from the start of the read.
	 */
	long TJ_LastTagcount = 0;
	/**
	 * Moment the current read was requested; FlushState subtracts it from the current time for the
	 * Time(mS) label. The read handlers set it before StopReader and ClearList run, so the shown
	 * time includes those steps.
	 */
	Date TJ_Run_Start ;
	/**
	 * True for EPC-only reads and reads started through GlobalReadFlag, false for EPC+TID reads.
	 * OutPutTags tests it for repeated 6C and GB tags, where both branches make the same updates.
	 */
	private Boolean IsReadEPC=false;
	/**
	 * Number of tag reports OutPutTags has counted, new rows and repeats alike, since a read
	 * handler or Stop last zeroed it; FlushState shows it in the ReadCount label.
	 */
	private int ReadCount=0;
	/**
	 * Extra read parameter the focus handler appends when GlobalReadFlag starts a custom 6C read;
	 * the 6B and GB fields below serve the other two tag types. This class reads these three
	 * fields but never writes them.
	 */
	public static String readVarParam_6C="";
	public static String readVarParam_6B="";
	public static String readVarParam_GB="";
	/**
	 * Request for a custom read: the next focus gain clears it, stops the reader, clears the list
	 * and reads with the readVarParam field of the selected tag type.
	 */
	public static Boolean GlobalReadFlag=false;
	
	
	
	/**
	 * Builds the form on the Swing event thread through invokeLater and then shows it; an
	 * exception from the constructor is only printed, and no window appears.
	 */
	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					
					// The constructor builds every control; setVisible is what puts the frame on
					// screen and fires windowOpened, which sets the first enabling state.
					SingleMainForm window = new SingleMainForm();
					window.frmRfid.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	public SingleMainForm() {
		
		initialize();
		
	}
	
	
	/**
	 * Creates every control and wires all listeners in one pass. Listeners come after the buttons,
	 * labels and checkboxes they use, since an anonymous class can only capture locals already
	 * declared; mn0 to mn5 and the toolbar buttons are what the CheckEnableButton copies switch on
	 * and off.
	 */
	private void initialize() {
		frmRfid = new JFrame();
		frmRfid.setTitle("Clou RFID Manager v1.0.0");
		frmRfid.getContentPane().setForeground(Color.BLUE);
		// Frame at screen position (100,100), 1225 by 584 pixels; the fixed panel bounds below are
		// laid out to fit inside this size.
		frmRfid.setBounds(100, 100, 1225, 584);
		// Closing the window ends the JVM, as the Exit menu item does.
		frmRfid.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		
		JMenuBar menuBar = new JMenuBar();
		frmRfid.setJMenuBar(menuBar);
		
		// A plain button placed on the menu bar rather than a menu; its listener near the end
		// opens SearchDevice. The enabling rules keep it enabled whenever there is no connection.
		JButton mn0 = new JButton("Search Device");
		menuBar.add(mn0);
		
		
		// Its RS232, TCP and RS485 items close every open connection before opening their connect
		// dialog; see their listeners further down.
		JMenu mn1 = new JMenu("  Connect Device  ");
		menuBar.add(mn1);
		
		
	    JMenuItem mntmRss = new JMenuItem("RS232");
		mn1.add(mntmRss);
		
		JMenuItem mntmTcpt = new JMenuItem("TCP");
		mn1.add(mntmTcpt);
		
		JMenuItem mntmr = new JMenuItem("RS485");
		mn1.add(mntmr);
		
		// Exit is created here but added after TCP Server and Multiple, so it is the last item of
		// the menu.
		JMenuItem mntmx = new JMenuItem("Exit");
		mntmx.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				System.exit(0);
			}
		});
		
		JMenuItem mntmTcpServer = new JMenuItem("TCP Server");
		mn1.add(mntmTcpServer);
		
		JMenuItem mntmMultiple = new JMenuItem("Multiple");
		mn1.add(mntmMultiple);
		mn1.add(mntmx);
		
		JMenu mn2 = new JMenu("  Configuration  ");
		menuBar.add(mn2);
		
		JMenu mnNewMenu = new JMenu("Reader");
		mn2.add(mnNewMenu);
		
		JMenuItem mntmRs = new JMenuItem("RS232");
		mntmRs.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// The dialogs in this class open centred on the screen, since
				// setLocationRelativeTo(null) centres them, and are disposed rather than hidden
				// when closed.
				JDialog dialog = new SettingReader_SerialPort();
				dialog.setLocationRelativeTo(null);
				dialog.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
				dialog.setVisible(true);
			}
		});
		
		mnNewMenu.add(mntmRs);
		
		JMenuItem mntmRj = new JMenuItem("RJ45");
		mntmRj.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JDialog dialog = new SettingReader_TCPPort();
				dialog.setLocationRelativeTo(null);
				dialog.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
				dialog.setVisible(true);
			}
		});
		mnNewMenu.add(mntmRj);
		
		JMenuItem mntmRs_1 = new JMenuItem("RS485");
		mntmRs_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JDialog dialog = new SettingReader_485Port();
				dialog.setLocationRelativeTo(null);
				dialog.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
				dialog.setVisible(true);
			}
		});
		mnNewMenu.add(mntmRs_1);
		
		JMenuItem mntmTcpClientserver = new JMenuItem("TCP Client/Server");
		mntmTcpClientserver.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// Unlike the other reader settings dialogs, this one is given the form itself.
				JDialog dialog = new SettingReader_TCPServerOrClient(contextForm);
				dialog.setLocationRelativeTo(null);
				dialog.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
				dialog.setVisible(true);
			}
		});
		mnNewMenu.add(mntmTcpClientserver);
		
		JMenu mnRfid = new JMenu("RFID");
		mn2.add(mnRfid);
		
		JMenuItem mntmTagFilter = new JMenuItem("Tag Filter");
		mntmTagFilter.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JDialog dialog = new SettingRFID_TagFilter();
				dialog.setLocationRelativeTo(null);
				dialog.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
				dialog.setVisible(true);
			}
		});
		
		JMenuItem mntmFrequencyHopping = new JMenuItem("Frequency Hopping");
		mntmFrequencyHopping.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
			}
		});
		mnRfid.add(mntmFrequencyHopping);
		
		mnRfid.add(mntmTagFilter);
		
		JMenuItem mntmAutoFree = new JMenuItem("Auto Free");
		mntmAutoFree.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JDialog dialog = new SettingRFID_AutoFree();
				dialog.setLocationRelativeTo(null);
				dialog.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
				dialog.setVisible(true);
			}
		});
		mnRfid.add(mntmAutoFree);
		
		// Asks for confirmation and then sends the restore command with a fixed code string; the
		// reader's reply text is shown as it is.
		JMenuItem mntmCtrlf = new JMenuItem("Restore Factory");
		mntmCtrlf.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
			 
				   // UIManager.put changes the defaults for every later JOptionPane in the
				   // application, not only this confirmation box.
				   UIManager.put("OptionPane.yesButtonText", "Yes");
				   UIManager.put("OptionPane.noButtonText", "No");
				int choice = JOptionPane.showConfirmDialog(null,"Are you sure Restore Factory？","Restore Factory",JOptionPane.YES_NO_OPTION);
				if (choice == JOptionPane.YES_OPTION) {
					try {
						// Sent only after the user chose Yes; choosing No or closing the box sends
						// nothing.
						String msg=Param_Set.SetReaderRestoreFactory(ConnID,"5AA5A55A");
						JOptionPane.showMessageDialog(null, msg, "Result", JOptionPane.PLAIN_MESSAGE);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		});
		
		JMenu mnGpio = new JMenu("GPI/O");
		mn2.add(mnGpio);
		
		JMenuItem mntmGpi = new JMenuItem("GPI");
		mntmGpi.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JDialog dialog = new SettingSetGPI();
				dialog.setLocationRelativeTo(null);
				dialog.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
				dialog.setVisible(true);
			}
		});
		mnGpio.add(mntmGpi);
		
		JMenuItem mntmGpiState = new JMenuItem("GPI State");
		mntmGpiState.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JDialog dialog = new SettingGetGPI();
				dialog.setLocationRelativeTo(null);
				dialog.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
				dialog.setVisible(true);
			}
		});
		mnGpio.add(mntmGpiState);
		
		JMenuItem mntmGpo = new JMenuItem("GPO");
		mntmGpo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JDialog dialog = new SettingSetGPO();
				dialog.setLocationRelativeTo(null);
				dialog.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
				dialog.setVisible(true);
			}
		});
		mnGpio.add(mntmGpo);
		
		JMenuItem mntmWiegend = new JMenuItem("Wiegend");
		mntmWiegend.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				JDialog dialog = new SettingSetWG();
				dialog.setLocationRelativeTo(null);
				dialog.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
				dialog.setVisible(true);
			}
		});
		mnGpio.add(mntmWiegend);
		mn2.add(mntmCtrlf);
		
		// Get Cache needs a connection; the reply is turned into a message below.
		JMenuItem mntmNewMenuItem = new JMenuItem("Get Cache");
		mntmNewMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
                if (CheckNowConnect()) {
					String rtStr=null;
					try {
						rtStr = Param_Set.GetBreakPointCacheTag(ConnID);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
					// Reply codes "0", "1" and "2" map to fixed messages; any other reply is shown
					// as received.
					if (rtStr.equals("0")) {
						JOptionPane.showMessageDialog(null, "Obtain cache success！", "", JOptionPane.PLAIN_MESSAGE);
					}
					else if (rtStr.equals("1")) {
						JOptionPane.showMessageDialog(null, "No Cache！", "Result", JOptionPane.PLAIN_MESSAGE);
					}
					else if (rtStr.equals("2")) {
						JOptionPane.showMessageDialog(null, "Data back finish！", "Result", JOptionPane.PLAIN_MESSAGE);
					}
					else {
						JOptionPane.showMessageDialog(null, rtStr, "Result", JOptionPane.PLAIN_MESSAGE);
					}
					
				}
			}
		});
		mn2.add(mntmNewMenuItem);
		
		// Clear Cache needs a connection and shows whatever string ClearBreakPointCache returns.
		JMenuItem mntmClear = new JMenuItem("Clear Cache");
		mntmClear.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
                if (CheckNowConnect()) {
					String rtStr=null;
					try {
						rtStr = Param_Set.ClearBreakPointCache(ConnID);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
					JOptionPane.showMessageDialog(null, rtStr, "Result", JOptionPane.PLAIN_MESSAGE);
				}
			}
		});
		mn2.add(mntmClear);
		
		JMenuItem mntmAdvance = new JMenuItem("Advanced");
		mntmAdvance.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				JDialog dialog = new SettingReader_Option();
				dialog.setLocationRelativeTo(null);
				dialog.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
				dialog.setVisible(true);
			}
		});
		mn2.add(mntmAdvance);
		
		
		JMenu mn3 = new JMenu("  Test  ");
		menuBar.add(mn3);
		

		JMenuItem mntmNewMenuItem_2 = new JMenuItem("Custom Send");
		mntmNewMenuItem_2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				JDialog dialog = new SendCommand();
		    	dialog.setLocationRelativeTo(null);
		    	dialog.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		    	dialog.setVisible(true);
			}
		});
		mn3.add(mntmNewMenuItem_2);
		
	
		
		JMenu mn4 = new JMenu("  Tools  ");
		menuBar.add(mn4);
		
		JMenu mnTagsExport = new JMenu("Tags Export");
		mn4.add(mnTagsExport);
		
		
		
		JMenuItem mntmExcelxls = new JMenuItem("Excel(*.xls)");
		mnTagsExport.add(mntmExcelxls);
		
		JMenu mn5 = new JMenu("  Help  ");
		menuBar.add(mn5);
		
		// Reader Info needs a connection and expects a reply of three "|" fields.
		JMenuItem mntmReaderInfo = new JMenuItem("Reader Info");
		mntmReaderInfo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				if (CheckNowConnect()) {
					String vStr=null;
					try {
						vStr= Param_Set.GetReaderInformation(ConnID);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					// version|name|power-on seconds
	        		String[] arrStr=vStr.split("\\|");
	        		// A reply of any other shape, such as an error text, is shown raw instead.
	        		if (arrStr.length==3) {
						// Power-on seconds split into days, hours, minutes and seconds; for 90061
						// s: 90061/86400 = 1 day, remainder 3661, 3661/3600 = 1 hour, 61/60 = 1
						// minute, 1 second left. A non-numeric field makes Integer.valueOf throw
						// NumberFormatException.
						int sdTime=Integer.valueOf(arrStr[2]);
						int iDay =sdTime /86400;
						int iHours = (sdTime % 86400) / 3600;
						int iMinute = (sdTime % 86400 % 3600) / 60;
						int iSecond = sdTime % 86400 % 3600 % 60;
	        			JOptionPane.showMessageDialog(null, "Application version："+arrStr[0]+"\r\nReader Name："+arrStr[1]+"\r\nPower on Time："+iDay+" D "+iHours+" H "+iMinute+" M "+iSecond+"S", "Reader Info", JOptionPane.PLAIN_MESSAGE);
					}
					else JOptionPane.showMessageDialog(null, vStr, "Reader Info", JOptionPane.PLAIN_MESSAGE);
				}
			}
		});
		mn5.add(mntmReaderInfo);
		
		// Baseband Version needs a connection and shows the reply of GetReaderBaseBandSoftVersion
		// unchanged.
		JMenuItem mntmBasebandVersion = new JMenuItem("Baseband Version");
		mntmBasebandVersion.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				if (CheckNowConnect()) {
					String vStr = null;
					try {
						vStr = Param_Set.GetReaderBaseBandSoftVersion(ConnID);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					JOptionPane.showMessageDialog(null, vStr, "Reader Info", JOptionPane.PLAIN_MESSAGE);
				}
				
			}
		});
		mn5.add(mntmBasebandVersion);
		
		JMenuItem mntmNewMenuItem_1 = new JMenuItem("Help Doc");
		mn5.add(mntmNewMenuItem_1);
		
		JMenuItem mntmBugFeedback = new JMenuItem("Bug Feedback");
		mn5.add(mntmBugFeedback);
		
		JMenuItem mntmAboutClouReader = new JMenuItem("About CLOU Reader");
		mn5.add(mntmAboutClouReader);
		// With a null layout each child below needs explicit bounds, and resizing the frame does
		// not move or stretch them.
		frmRfid.getContentPane().setLayout(null);
		
		// Toolbar strip. A JPanel's default FlowLayout places buttons left to right in the order
		// they are added, which is why btn_Stop, created before btn_Read_Global, still appears
		// after it.
		JPanel panel = new JPanel();
		panel.setBounds(0, 0, 902, 51);
		frmRfid.getContentPane().add(panel);
		
		JButton btn_Read_Epc = new JButton("");
		// Toolbar buttons carry no text, only icons loaded from /Resource on the classpath.
		btn_Read_Epc.setIcon(new ImageIcon(SingleMainForm.class.getResource("/Resource/10010.png")));
		panel.add(btn_Read_Epc);
		
		JButton btn_Read_EPCTID = new JButton("");
		btn_Read_EPCTID.setIcon(new ImageIcon(SingleMainForm.class.getResource("/Resource/10011.png")));
		panel.add(btn_Read_EPCTID);
		
		// Created here so later code can refer to it; it is added to the panel only after
		// btn_Read_Global.
		JButton btn_Stop = new JButton("");
		
		JButton btn_Read_Global = new JButton("");
		btn_Read_Global.setIcon(new ImageIcon(SingleMainForm.class.getResource("/Resource/10012.png")));
		panel.add(btn_Read_Global);
		btn_Stop.setIcon(new ImageIcon(SingleMainForm.class.getResource("/Resource/10013.png")));
		panel.add(btn_Stop);
		
		JButton btn_Write_EPC = new JButton("");
		btn_Write_EPC.setIcon(new ImageIcon(SingleMainForm.class.getResource("/Resource/10015.png")));
		panel.add(btn_Write_EPC);
		
		JButton btn_Write_UserData = new JButton("");
		btn_Write_UserData.setIcon(new ImageIcon(SingleMainForm.class.getResource("/Resource/10016.png")));
		panel.add(btn_Write_UserData);
		
		JButton btn_WriteGlobal = new JButton("");
		btn_WriteGlobal.setIcon(new ImageIcon(SingleMainForm.class.getResource("/Resource/10014.png")));
		panel.add(btn_WriteGlobal);
		
		JButton tsddb_SelectColumn = new JButton("");
		tsddb_SelectColumn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				JDialog dialog = new TableShowOption();
		    	dialog.setLocationRelativeTo(null);
		    	dialog.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		    	dialog.setVisible(true);
			}
		});
		tsddb_SelectColumn.setIcon(new ImageIcon(SingleMainForm.class.getResource("/Resource/10017.png")));
		panel.add(tsddb_SelectColumn);
		
		JButton btn_ClearList = new JButton("");
		btn_ClearList.setIcon(new ImageIcon(SingleMainForm.class.getResource("/Resource/10020.png")));
		panel.add(btn_ClearList);
		
		JButton btn_ResetReader = new JButton("");
		btn_ResetReader.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				if (CheckNowConnect()) {
					Param_Set.ReSetReader(ConnID);
				}
			}
		});
		btn_ResetReader.setIcon(new ImageIcon(SingleMainForm.class.getResource("/Resource/10018.png")));
		panel.add(btn_ResetReader);
		
		JButton btn_CloseNowConnect = new JButton("");
		btn_CloseNowConnect.setIcon(new ImageIcon(SingleMainForm.class.getResource("/Resource/10022.png")));
		panel.add(btn_CloseNowConnect);
		
		// Holds the tag table's scroll pane at fixed bounds, again with a null layout.
		JPanel panel_1 = new JPanel();
		panel_1.setBounds(0, 61, 902, 430);
		frmRfid.getContentPane().add(panel_1);
		
		// Column positions are fixed. OutPutTags writes 5+antenna, 14 and 17, and
		// TableShowColumnIndex follows this order.
		String[] titleName = { "Type", "EPC", "TID", "UserData","ReserveData","TotalCount","ANT1","ANT2","ANT3","ANT4","ANT5","ANT6","ANT7","ANT8","RSSI","Frequency","Phase","ReadTime" };
		// Starts with no rows and the 18 titles. Cells hold plain Objects: counts go in as tag
		// values or Integers and are read back through ObjectToInt, which parses their text.
		tableModel = new DefaultTableModel(null, titleName);
		panel_1.setLayout(null);
		// The table views tableModel directly, so rows added or changed in OutPutTags show in it,
		// and column indexes here match model indexes.
		table_1 = new JTable(tableModel);
		JScrollPane scroll = new JScrollPane(table_1);
		scroll.setBounds(0, 5, 902, 425);
		panel_1.add(scroll);
		
		// Each group makes its radio buttons exclusive: bg1 for While/Single, bg2 for the three
		// tag types. One button of each starts selected and nothing here clears a group, so
		// exactly one per group stays selected.
		ButtonGroup bg1 = new ButtonGroup();
		ButtonGroup bg2 = new ButtonGroup();
		
		JLabel lblNowconnect = new JLabel("NowConnect:");
		lblNowconnect.setBounds(912, 496, 99, 15);
		frmRfid.getContentPane().add(lblNowconnect);
		
		JPanel panel_2 = new JPanel();
		panel_2.setBounds(912, 10, 289, 246);
		panel_2.setBorder(BorderFactory.createTitledBorder("Control:"));
		frmRfid.getContentPane().add(panel_2);
		panel_2.setLayout(null);
		
		// Ant1 starts selected. Each checkbox adds one bit to the antenna mask built by GetReadAnt
		// and GetReadTagParam: AntN adds 2 to the power N-1.
		JCheckBox chckbxAnt_1 = new JCheckBox("Ant1");
		chckbxAnt_1.setSelected(true);
		chckbxAnt_1.setBounds(9, 22, 67, 23);
		panel_2.add(chckbxAnt_1);
		
		JCheckBox chckbxAnt_2 = new JCheckBox("Ant2");
		chckbxAnt_2.setBounds(78, 22, 67, 23);
		panel_2.add(chckbxAnt_2);
		
		JCheckBox chckbxAnt_3 = new JCheckBox("Ant3");
		chckbxAnt_3.setBounds(147, 22, 67, 23);
		panel_2.add(chckbxAnt_3);
		
		JCheckBox chckbxAnt_4 = new JCheckBox("Ant4");
		chckbxAnt_4.setBounds(216, 22, 67, 23);
		panel_2.add(chckbxAnt_4);
		
		JCheckBox chckbxAnt_5 = new JCheckBox("Ant5");
		chckbxAnt_5.setBounds(9, 50, 67, 23);
		panel_2.add(chckbxAnt_5);
		
		JCheckBox chckbxAnt_6 = new JCheckBox("Ant6");
		chckbxAnt_6.setBounds(78, 50, 67, 23);
		panel_2.add(chckbxAnt_6);
		
		JCheckBox chckbxAnt_7 = new JCheckBox("Ant7");
		chckbxAnt_7.setBounds(147, 50, 67, 23);
		panel_2.add(chckbxAnt_7);
		
		JCheckBox chckbxAnt_8 = new JCheckBox("Ant8");
		chckbxAnt_8.setBounds(216, 50, 67, 23);
		panel_2.add(chckbxAnt_8);
		
		JPanel panel_3 = new JPanel();
		panel_3.setBounds(19, 95, 247, 60);
		panel_3.setBorder(BorderFactory.createTitledBorder("Read Type:"));
		panel_2.add(panel_3);
		
		// While is the default; GetReadTagParam sends 1 for While and 0 for Single, and only While
		// sets IsStartRead and locks the read and write buttons.
		JRadioButton rdbtnWhile = new JRadioButton("While");
		rdbtnWhile.setSelected(true);
		panel_3.add(rdbtnWhile);
		
		JRadioButton rdbtnSingle = new JRadioButton("Single");
		panel_3.add(rdbtnSingle);
		bg1.add(rdbtnSingle);
		bg1.add(rdbtnWhile);
		
		JPanel panel_4 = new JPanel();
		panel_4.setBounds(19, 165, 247, 60);
		panel_4.setBorder(BorderFactory.createTitledBorder("Tag Type:"));
		panel_2.add(panel_4);
		
		// The selected tag type decides which read call is made (GetEPC, Get6B or GetGB), which
		// dialog Read Global and Write Global open, and which readVarParam field a custom read
		// uses.
		JRadioButton rb_6c = new JRadioButton("6C Tag");
		rb_6c.setSelected(true);
		panel_4.add(rb_6c);
		
		JRadioButton rb_6b = new JRadioButton("6B Tag");
		panel_4.add(rb_6b);
		
		JRadioButton rb_gb = new JRadioButton("GB Tag");
		panel_4.add(rb_gb);
		bg2.add(rb_6c);
		bg2.add(rb_6b);
		bg2.add(rb_gb);
		
		// Shows ConnID; the focus handler rewrites it at every focus gain, and the close and
		// connect handlers reset it to "---".
		JLabel label_NowConnectID = new JLabel("---");
		label_NowConnectID.setHorizontalAlignment(SwingConstants.CENTER);
		label_NowConnectID.setBounds(988, 496, 213, 15);
		frmRfid.getContentPane().add(label_NowConnectID);
		
		JPanel panel_5 = new JPanel();
		panel_5.setBounds(912, 266, 289, 220);
		panel_5.setBorder(BorderFactory.createTitledBorder("Real-Time:"));
		frmRfid.getContentPane().add(panel_5);
		panel_5.setLayout(null);
		
		// The four statistics labels are written by FlushState and set back to "0" by the clear
		// handlers.
		JLabel label_Tag_Count = new JLabel("0");
		label_Tag_Count.setBounds(152, 41, 54, 15);
		panel_5.add(label_Tag_Count);
		
		JLabel label_Speed = new JLabel("0");
		label_Speed.setBounds(152, 91, 54, 15);
		panel_5.add(label_Speed);
		
		JLabel label_Time = new JLabel("0");
		label_Time.setBounds(152, 116, 54, 15);
		panel_5.add(label_Time);
		
		JLabel lblNewLabel = new JLabel("Time(mS):");
		lblNewLabel.setBounds(49, 116, 69, 15);
		panel_5.add(lblNewLabel);
		
		JLabel lblts = new JLabel("Speed(T/S):");
		lblts.setBounds(49, 91, 84, 15);
		panel_5.add(lblts);
		
		JLabel lblTagCount = new JLabel("TagCount:");
		lblTagCount.setBounds(50, 41, 68, 15);
		panel_5.add(lblTagCount);
		
		JLabel lblReadcount = new JLabel("ReadCount:");
		lblReadcount.setBounds(49, 66, 85, 15);
		panel_5.add(lblReadcount);
		
		JLabel label_ReadCount = new JLabel("0");
		label_ReadCount.setBounds(152, 66, 54, 15);
		panel_5.add(label_ReadCount);
		
		JLabel lblGpi = new JLabel("GPI:");
		lblGpi.setBounds(49, 141, 54, 15);
		panel_5.add(lblGpi);
		
		JButton GPI1 = new JButton("");
		GPI1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				
			}
		});
		GPI1.setBackground(Color.BLUE);
		GPI1.setBounds(90, 137, 23, 23);
		panel_5.add(GPI1);
		
		JButton GPI2 = new JButton("");
		GPI2.setBackground(Color.BLUE);
		GPI2.setBounds(126, 137, 23, 23);
		panel_5.add(GPI2);
		
		JButton GPI3 = new JButton("");
		GPI3.setBackground(Color.BLUE);
		GPI3.setBounds(162, 137, 23, 23);
		panel_5.add(GPI3);
		
		JButton GPI4 = new JButton("");
		GPI4.setBackground(Color.BLUE);
		GPI4.setBounds(195, 137, 23, 23);
		panel_5.add(GPI4);
		
		// Clear list needs a connection for the table part; the speed, tag count and time labels
		// are reset even without one, while label_ReadCount keeps its value in this handler.
		btn_ClearList.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
                if (CheckNowConnect()) {
    					// Holding dic_Rows keeps OutPutTags from adding a row while the table is
    					// emptied.
    					synchronized (dic_Rows) {
    						for (int i = 0; i < tableModel.getRowCount(); i++)
    							tableModel.removeRow(i);
    						 // setRowCount(0) leaves the model empty whatever rows the loop before
    						 // it has removed, and clearing dic_Rows in the same block lets the
    						 // next report of any tag add a fresh row. RenewRowIndex keeps its old
    						 // entries, but OutPutTags overwrites a key's index when it adds the
    						 // row again.
    						 tableModel.setRowCount(0);
    						dic_Rows.clear();
    					}
    					// ProcessCount of the connection found under ConnID in CLReader.HP_CONNECT
    					// restarts from zero, the base FlushState measures speed against.
    					CLReader.HP_CONNECT.get(ConnID).ProcessCount = 0;
    			}
				  label_Speed.setText("0");
				  label_Tag_Count.setText("0");
				  label_Time.setText("0");
			}
		});
		
		// Close acts only when IsMultiConnect is false.
		btn_CloseNowConnect.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				if (IsMultiConnect==false) {
					try {
						CloseNowConnect();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
			// Stops a running read before closing, ends the refresh thread, closes the connection
			// under ConnID, then blanks ConnID and reruns the enabling so the controls drop to the
			// unconnected state. With ConnID already null or empty it does nothing.
			public void CloseNowConnect() throws InterruptedException{
				if (!Helper_String.isNullOrEmpty(ConnID)) {
					// Only a While read sets IsStartRead, so only that case sends StopReader
					// before the close.
					if (IsStartRead) {
						RFID_Option.StopReader(ConnID);
						IsStartRead = false;
					}
					// The refresh thread reads this connection, so it ends with it. A Single read
					// leaves the thread running too.
					IsFlush = false;
					// ConnID still holds the key here; it is blanked only after CloseConn has been
					// given it.
					CLReader.CloseConn(ConnID);
					ConnID = "";
					label_NowConnectID.setText("---");
					CheckEnableButton();
				}
			}
			// Enables everything first, then applies one of three states: no connection leaves
			// only Search Device and Connect Device enabled; a running While read leaves Connect,
			// Help, Stop, column selection, clear, reset and close; a connection without a read
			// keeps everything enabled.
			public void CheckEnableButton() {
				mn0.setEnabled(true);
				mn1.setEnabled(true);
				mn2.setEnabled(true);
				mn3.setEnabled(true);
				mn4.setEnabled(true);
				mn5.setEnabled(true);
				btn_Read_Epc.setEnabled(true);
				btn_Read_EPCTID.setEnabled(true);
				btn_Read_Global.setEnabled(true);
				btn_Stop.setEnabled(true);
				btn_Write_EPC.setEnabled(true);
				btn_Write_UserData.setEnabled(true);
				btn_WriteGlobal.setEnabled(true);
				tsddb_SelectColumn.setEnabled(true);
				btn_ClearList.setEnabled(true);
				btn_ResetReader.setEnabled(true);
				btn_CloseNowConnect.setEnabled(true);
				// Disabling all six menus and then enabling mn1 and mn0 again is what leaves just
				// those two on.
				if (Helper_String.isNullOrEmpty(ConnID))
				{
					mn0.setEnabled(false);
					mn1.setEnabled(false);
					mn2.setEnabled(false);
					mn3.setEnabled(false);
					mn4.setEnabled(false);
					mn5.setEnabled(false);
					mn1.setEnabled(true);
					mn0.setEnabled(true);
					btn_Read_Epc.setEnabled(false);
					btn_Read_EPCTID.setEnabled(false);
					btn_Read_Global.setEnabled(false);
					btn_Stop.setEnabled(false);
					btn_Write_EPC.setEnabled(false);
					btn_Write_UserData.setEnabled(false);
					btn_WriteGlobal.setEnabled(false);
					tsddb_SelectColumn.setEnabled(false);
					btn_ClearList.setEnabled(false);
					btn_ResetReader.setEnabled(false);
					btn_CloseNowConnect.setEnabled(false);
				}
				else
				{
					// A connected form with no running read falls through here with everything
					// still enabled from the first block.
					if (IsStartRead) 
					{
						mn0.setEnabled(false);
						mn1.setEnabled(false);
						mn2.setEnabled(false);
						mn3.setEnabled(false);
						mn4.setEnabled(false);
						mn5.setEnabled(false);
						mn1.setEnabled(true);
						mn5.setEnabled(true);
						btn_Read_Epc.setEnabled(false);
						btn_Read_EPCTID.setEnabled(false);
						btn_Read_Global.setEnabled(false);
						btn_Write_EPC.setEnabled(false);
						btn_Write_UserData.setEnabled(false);
						btn_WriteGlobal.setEnabled(false);
					}
				
				}
			}
		});
		
		// Write User Data works from the selected row's Type cell, not from the tag type radio
		// buttons: 6B rows are refused, 6C opens FunctionWriteUserdata and GB opens
		// FunctionWriteUserdata_GB; other types open nothing.
		btn_Write_UserData.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				   if (table_1.getSelectedRow() < 0) {
					JOptionPane.showMessageDialog(null, "Please select a row on table！", "Write EPC", JOptionPane.INFORMATION_MESSAGE);
	                return;
				}
				   if (table_1.getValueAt(table_1.getSelectedRow(), 0).toString().equals("6B")) {
					   JOptionPane.showMessageDialog(null, "6B Tag must be write by writeglobal！", "Write EPC", JOptionPane.INFORMATION_MESSAGE);
				       return;
				   }
				   String strEPC = table_1.getValueAt(table_1.getSelectedRow(), 1).toString();
				   String strTID = table_1.getValueAt(table_1.getSelectedRow(), 2).toString();
				   if (table_1.getValueAt(table_1.getSelectedRow(), 0).toString().equals("6C")) {
           	  	    JDialog dialog = new FunctionWriteUserdata(strEPC,strTID,GetReadAnt(),contextForm);
           	  	    dialog.setLocationRelativeTo(null);
           	  	    dialog.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
           	  	    dialog.setVisible(true);
				}
					if (table_1.getValueAt(table_1.getSelectedRow(), 0).toString().equals("GB")) {
					   JDialog dialog = new FunctionWriteUserdata_GB(strEPC,strTID,GetReadAnt(),contextForm);
		        	  	    dialog.setLocationRelativeTo(null);
		        	  	    dialog.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		        	  	    dialog.setVisible(true);
					}
			}
			
			  // bit mask of the selected antennas (Ant1 = bit 0)
			  public int GetReadAnt()
				{
					// Example: Ant1 and Ant3 selected give 1 + 4 = 5; all eight give 255.
					int antNUM = 0;
					if (chckbxAnt_1.isSelected()) antNUM += 1;
					if (chckbxAnt_2.isSelected()) antNUM += 2;
					if (chckbxAnt_3.isSelected()) antNUM += 4;
					if (chckbxAnt_4.isSelected()) antNUM += 8;
					if (chckbxAnt_5.isSelected()) antNUM += 16;
					if (chckbxAnt_6.isSelected()) antNUM += 32;
					if (chckbxAnt_7.isSelected()) antNUM += 64;
					if (chckbxAnt_8.isSelected()) antNUM += 128;
					return antNUM;
				}
		});




		// Read EPC+TID: stops any running read, empties the table and requests tags of the
		// selected type with an extra parameter, "2,0006" for 6C and GB and "0" for 6B, passed on
		// unchanged.
		btn_Read_EPCTID.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// Run start, read mode and ReadCount are reset before the request, so FlushState's
				// time and count describe this read only.
				TJ_Run_Start = new Date();
				IsReadEPC = false;
				ReadCount = 0;
				String rt="";

				try {
					// StopReader runs before ClearList so the list is emptied after the previous
					// read has been told to stop.
					RFID_Option.StopReader(ConnID);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// This listener's ClearList also resets label_ReadCount, unlike the Clear button.
				ClearList();
				if (rb_6c.isSelected()) {
					try {
						rt= RFID_Option.GetEPC(ConnID, GetReadTagParam("2,0006"));
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}else if (rb_6b.isSelected()) {
					try {
						rt= RFID_Option.Get6B(ConnID, GetReadTagParam("0"));
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}else if (rb_gb.isSelected()) {
					try {
						rt= RFID_Option.GetGB(ConnID, GetReadTagParam("2,0006"));
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				// Any reply not starting with "0" is shown as an error and the handler returns
				// before tsb_Read_Enable, so no refresh starts and the buttons stay as they were.
				if (!rt.startsWith("0")) {
					JOptionPane.showMessageDialog(null, rt,"Error",JOptionPane.ERROR_MESSAGE);
					return;
				}
				
				try {
					tsb_Read_Enable();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			
			// Zeroes both counters the speed figure is based on, starts the refresh thread unless
			// one is running, and only in While mode sets IsStartRead and locks the read and write
			// controls. A Single read leaves the controls as they were.
			private void tsb_Read_Enable() throws InterruptedException{
				CLReader.HP_CONNECT.get(ConnID).ProcessCount = 0;
				TJ_LastTagcount = 0;
				StartFlush();
				if (rdbtnWhile.isSelected()) 
				{
					IsStartRead = true;
					CheckEnableButton();
				}
			}
			public void CheckEnableButton() {
				mn0.setEnabled(true);
				mn1.setEnabled(true);
				mn2.setEnabled(true);
				mn3.setEnabled(true);
				mn4.setEnabled(true);
				mn5.setEnabled(true);
				btn_Read_Epc.setEnabled(true);
				btn_Read_EPCTID.setEnabled(true);
				btn_Read_Global.setEnabled(true);
				btn_Stop.setEnabled(true);
				btn_Write_EPC.setEnabled(true);
				btn_Write_UserData.setEnabled(true);
				btn_WriteGlobal.setEnabled(true);
				tsddb_SelectColumn.setEnabled(true);
				btn_ClearList.setEnabled(true);
				btn_ResetReader.setEnabled(true);
				btn_CloseNowConnect.setEnabled(true);
				if (Helper_String.isNullOrEmpty(ConnID))
				{
					mn0.setEnabled(false);
					mn1.setEnabled(false);
					mn2.setEnabled(false);
					mn3.setEnabled(false);
					mn4.setEnabled(false);
					mn5.setEnabled(false);
					mn1.setEnabled(true);
					mn0.setEnabled(true);
					btn_Read_Epc.setEnabled(false);
					btn_Read_EPCTID.setEnabled(false);
					btn_Read_Global.setEnabled(false);
					btn_Stop.setEnabled(false);
					btn_Write_EPC.setEnabled(false);
					btn_Write_UserData.setEnabled(false);
					btn_WriteGlobal.setEnabled(false);
					tsddb_SelectColumn.setEnabled(false);
					btn_ClearList.setEnabled(false);
					btn_ResetReader.setEnabled(false);
					btn_CloseNowConnect.setEnabled(false);
				}
				else
				{
					if (IsStartRead) 
					{
						mn0.setEnabled(false);
						mn1.setEnabled(false);
						mn2.setEnabled(false);
						mn3.setEnabled(false);
						mn4.setEnabled(false);
						mn5.setEnabled(false);
						mn1.setEnabled(true);
						mn5.setEnabled(true);
						btn_Read_Epc.setEnabled(false);
						btn_Read_EPCTID.setEnabled(false);
						btn_Read_Global.setEnabled(false);
						btn_Write_EPC.setEnabled(false);
						btn_Write_UserData.setEnabled(false);
						btn_WriteGlobal.setEnabled(false);
					}
				
				}
			}
			public void StartFlush() throws InterruptedException
			{
				// Returns at once while IsFlush is set, so a read started during a running refresh
				// reuses the existing thread.
				if (IsFlush) {
					return ;
				}
				
				// refreshes the statistics labels every second until IsFlush is cleared
				new Thread(new Runnable()
				{
					public void run()
					{
						IsFlush =true;
						long flushCount = 0;
						while (IsFlush) 
						{
							// With 500 ms sleeps and a refresh on even counts only, FlushState
							// runs about once a second: counts 0, 2, 4 refresh, counts 1, 3, 5
							// only sleep. That interval makes the count difference a
							// tags-per-second figure.
							if (flushCount % 2==0) 
							{
								try {
									FlushState();
								} catch (SigarException e) {
									e.printStackTrace();
								}
							}
							flushCount++;
							try {
								
							// The sleep comes after each pass, so after IsFlush is cleared the
							// thread can still finish one sleep before the loop test ends it.
							Thread.sleep(500);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}
				}).start();
			}
			// Reads ProcessCount, the table size and the clock under the table_1 lock and writes
			// all four labels.
			public void FlushState() throws SigarException 
			{
				synchronized (table_1)
				{
					long nowTagCount = CLReader.HP_CONNECT.get(ConnID).ProcessCount;
					label_Tag_Count.setText(String.valueOf(dic_Rows.size()));
					Date now = new Date();
					// elapsedMillis holds milliseconds since TJ_Run_Start, which matches the
					// "Time(mS)" label.
					long elapsedMillis = now.getTime() - TJ_Run_Start.getTime();
					label_Time.setText(String.valueOf(elapsedMillis));
					// Speed is the change in ProcessCount since the last refresh: 350 then 470
					// shows 120. Math.abs keeps it positive when ProcessCount was zeroed in
					// between, so 470 then 0 shows 470.
					long l_Speed = Math.abs(nowTagCount - TJ_LastTagcount );
					label_Speed.setText(String.valueOf(l_Speed));
					TJ_LastTagcount = CLReader.HP_CONNECT.get(ConnID).ProcessCount;
					label_ReadCount.setText(String.valueOf(ReadCount));
				}
			}
			
			// Empties the table and dic_Rows under the dic_Rows lock like the Clear button, but
			// also resets label_ReadCount.
			public void ClearList()
			{
				if (CheckNowConnect()) 
				{
					synchronized (dic_Rows)
					{
						
						for (int i = 0; i < tableModel.getRowCount(); i++) 
						{
							tableModel.removeRow(i);
						}
						tableModel.setRowCount(0);
						dic_Rows.clear();
					}
					CLReader.HP_CONNECT.get(ConnID).ProcessCount = 0;
				}
				label_Speed.setText("0");
				label_Tag_Count.setText("0");
				label_ReadCount.setText("0");
				label_Time.setText("0");
			}
			// builds "antennaMask|singleOrWhile|varParam"
			public String GetReadTagParam(String varParam) 
			{
				String rt = "";
				int singleOrWhile = -1;
				int antNUM = 0;
				if (chckbxAnt_1.isSelected()) antNUM += 1;
				if (chckbxAnt_2.isSelected()) antNUM += 2;
				if (chckbxAnt_3.isSelected()) antNUM += 4;
				if (chckbxAnt_4.isSelected()) antNUM += 8;
				if (chckbxAnt_5.isSelected()) antNUM += 16;
				if (chckbxAnt_6.isSelected()) antNUM += 32;
				if (chckbxAnt_7.isSelected()) antNUM += 64;
				if (chckbxAnt_8.isSelected()) antNUM += 128;
				if (rdbtnWhile.isSelected()) singleOrWhile = 1;
				if (rdbtnSingle.isSelected()) singleOrWhile = 0;
				// Example: Ant1 and Ant2 checked, While chosen and varParam "2,0006" give
				// "3|1|2,0006"; with an empty varParam the string is "3|1|" before trimEnd. The
				// (byte) cast makes masks of 128 and up negative, so all eight antennas, 255, are
				// sent as -1.
				rt += (byte)antNUM + "|"+ singleOrWhile + "|";
				if (!Helper_String.isNullOrEmpty(varParam)) {
					rt += varParam;
				}
				
				rt =Helper_String.trimEnd(rt, '|');
				return rt;
			}
			
		});
		
		// Read EPC differs from Read EPC+TID only in passing no extra parameter for 6C and GB and
		// in setting IsReadEPC; 6B still gets "0".
		btn_Read_Epc.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				TJ_Run_Start = new Date();
				IsReadEPC = true;
				ReadCount = 0;
				String rt="";

				try {
					RFID_Option.StopReader(ConnID);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				ClearList();
				if (rb_6c.isSelected()) {
					try {
						// An empty varParam adds nothing, so the 6C request carries only the
						// antenna mask and the read mode.
						rt= RFID_Option.GetEPC(ConnID, GetReadTagParam(""));
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}else if (rb_6b.isSelected()) {
					try {
						rt= RFID_Option.Get6B(ConnID, GetReadTagParam("0"));
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}else if (rb_gb.isSelected()) {
					try {
						rt= RFID_Option.GetGB(ConnID, GetReadTagParam(""));
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				if (!rt.startsWith("0")) {
					JOptionPane.showMessageDialog(null, rt,"Error",JOptionPane.ERROR_MESSAGE);
					return;
				}
				
				try {
					tsb_Read_Enable();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			
			// Same steps as the EPC+TID handler's tsb_Read_Enable: counters zeroed, refresh
			// started, While locks the controls.
			private void tsb_Read_Enable() throws InterruptedException{
				CLReader.HP_CONNECT.get(ConnID).ProcessCount = 0;
				TJ_LastTagcount = 0;
				StartFlush();
				if (rdbtnWhile.isSelected()) 
				{
					IsStartRead = true;
					CheckEnableButton();
				}
			}
			public void CheckEnableButton() {
				mn0.setEnabled(true);
				mn1.setEnabled(true);
				mn2.setEnabled(true);
				mn3.setEnabled(true);
				mn4.setEnabled(true);
				mn5.setEnabled(true);
				btn_Read_Epc.setEnabled(true);
				btn_Read_EPCTID.setEnabled(true);
				btn_Read_Global.setEnabled(true);
				btn_Stop.setEnabled(true);
				btn_Write_EPC.setEnabled(true);
				btn_Write_UserData.setEnabled(true);
				btn_WriteGlobal.setEnabled(true);
				tsddb_SelectColumn.setEnabled(true);
				btn_ClearList.setEnabled(true);
				btn_ResetReader.setEnabled(true);
				btn_CloseNowConnect.setEnabled(true);
				if (Helper_String.isNullOrEmpty(ConnID))
				{
					mn0.setEnabled(false);
					mn1.setEnabled(false);
					mn2.setEnabled(false);
					mn3.setEnabled(false);
					mn4.setEnabled(false);
					mn5.setEnabled(false);
					mn1.setEnabled(true);
					mn0.setEnabled(true);
					btn_Read_Epc.setEnabled(false);
					btn_Read_EPCTID.setEnabled(false);
					btn_Read_Global.setEnabled(false);
					btn_Stop.setEnabled(false);
					btn_Write_EPC.setEnabled(false);
					btn_Write_UserData.setEnabled(false);
					btn_WriteGlobal.setEnabled(false);
					tsddb_SelectColumn.setEnabled(false);
					btn_ClearList.setEnabled(false);
					btn_ResetReader.setEnabled(false);
					btn_CloseNowConnect.setEnabled(false);
				}
				else
				{
					if (IsStartRead) 
					{
						mn0.setEnabled(false);
						mn1.setEnabled(false);
						mn2.setEnabled(false);
						mn3.setEnabled(false);
						mn4.setEnabled(false);
						mn5.setEnabled(false);
						mn1.setEnabled(true);
						mn5.setEnabled(true);
						btn_Read_Epc.setEnabled(false);
						btn_Read_EPCTID.setEnabled(false);
						btn_Read_Global.setEnabled(false);
						btn_Write_EPC.setEnabled(false);
						btn_Write_UserData.setEnabled(false);
						btn_WriteGlobal.setEnabled(false);
					}
				
				}
			}
			// Same refresh loop as the EPC+TID handler's, but this FlushState throws no checked
			// exception, so there is no catch around the call.
			public void StartFlush() throws InterruptedException
			{
				if (IsFlush) {
					return ;
				}
				
				new Thread(new Runnable()
				{
					public void run()
					{
						IsFlush =true;
						long flushCount = 0;
						while (IsFlush) 
						{
							if (flushCount % 2==0) 
							{
								FlushState();
							}
							flushCount++;
							
							try {
							Thread.sleep(500);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}
				}).start();
			}
			// Same label updates and speed arithmetic as the EPC+TID copy.
			public void FlushState() 
			{
				synchronized (table_1)
				{
					long nowTagCount = CLReader.HP_CONNECT.get(ConnID).ProcessCount;
					label_Tag_Count.setText(String.valueOf(dic_Rows.size()));
					Date now = new Date();
					long elapsedMillis = now.getTime() - TJ_Run_Start.getTime();
					label_Time.setText(String.valueOf(elapsedMillis));
					long l_Speed = Math.abs(nowTagCount - TJ_LastTagcount );
					label_Speed.setText(String.valueOf(l_Speed));
					TJ_LastTagcount = CLReader.HP_CONNECT.get(ConnID).ProcessCount;
					label_ReadCount.setText(String.valueOf(ReadCount));
				}
			}
			
			// Empties the model twice, first under the tableModel lock and again under dic_Rows,
			// before zeroing ProcessCount and the four labels; only the second block clears
			// dic_Rows as well.
			public void ClearList()
			{
				if (CheckNowConnect()) 
				{
					
						synchronized (tableModel)
						{
							for (int i = 0; i < tableModel.getRowCount(); i++)
							{
								tableModel.removeRow(i);
							}
						
						}
					
					synchronized (dic_Rows)
					{
						for (int i = 0; i < tableModel.getRowCount(); i++) 
						{
							tableModel.removeRow(i);
						}
						tableModel.setRowCount(0);
						dic_Rows.clear();
					}
					CLReader.HP_CONNECT.get(ConnID).ProcessCount = 0;
				}
				label_Speed.setText("0");
				label_Tag_Count.setText("0");
				label_ReadCount.setText("0");
				label_Time.setText("0");
			}
			public String GetReadTagParam(String varParam) 
			{
				String rt = "";
				int singleOrWhile = -1;
				int antNUM = 0;
				if (chckbxAnt_1.isSelected()) antNUM += 1;
				if (chckbxAnt_2.isSelected()) antNUM += 2;
				if (chckbxAnt_3.isSelected()) antNUM += 4;
				if (chckbxAnt_4.isSelected()) antNUM += 8;
				if (chckbxAnt_5.isSelected()) antNUM += 16;
				if (chckbxAnt_6.isSelected()) antNUM += 32;
				if (chckbxAnt_7.isSelected()) antNUM += 64;
				if (chckbxAnt_8.isSelected()) antNUM += 128;
				if (rdbtnWhile.isSelected()) singleOrWhile = 1;
				if (rdbtnSingle.isSelected()) singleOrWhile = 0;
				rt += (byte)antNUM + "|"+ singleOrWhile + "|";
				if (!Helper_String.isNullOrEmpty(varParam)) {
					rt += varParam;
				}
				
				rt =Helper_String.trimEnd(rt, '|');
				return rt;
			}
			
		});
		
		
		
		
		
		// Write Global needs a connection and a selected row, then chooses the dialog from the tag
		// type radio buttons rather than the row's Type cell: the 6C and GB dialogs get EPC, TID
		// and UserData, the 6B dialog only the TID.
		btn_WriteGlobal.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				if (CheckNowConnect()) 
			    {
					if (table_1.getSelectedRow() < 0) {
                    	JOptionPane.showMessageDialog(null, "Please select a row on table！", "Write EPC", JOptionPane.INFORMATION_MESSAGE);
                        return;
                    }
					// Mask computed once from the checkboxes and passed to whichever dialog opens:
					// Ant2 and Ant4 give 2 + 8 = 10.
					int AntNum=GetReadAnt();
					if (rb_6c.isSelected()) {
						String strEPC = table_1.getValueAt(table_1.getSelectedRow(), 1).toString();
						String strTID = table_1.getValueAt(table_1.getSelectedRow(), 2).toString();
						String strUserdata= table_1.getValueAt(table_1.getSelectedRow(), 3).toString();
						
						JDialog dialog = new Tag_Option(strEPC, strTID, strUserdata,AntNum);
			        	dialog.setLocationRelativeTo(null);
			        	dialog.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
			        	dialog.setVisible(true);
					}
					if (rb_6b.isSelected()) {
						String strTID =  table_1.getValueAt(table_1.getSelectedRow(), 2).toString();
			        	JDialog dialog = new Tag_Option6B(strTID,AntNum);
			        	dialog.setLocationRelativeTo(null);
			        	dialog.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
			        	dialog.setVisible(true);
					}
					if (rb_gb.isSelected()) {
						String strEPC = table_1.getValueAt(table_1.getSelectedRow(), 1).toString();
						String strTID = table_1.getValueAt(table_1.getSelectedRow(), 2).toString();
						String strUserdata= table_1.getValueAt(table_1.getSelectedRow(), 3).toString();
						
						JDialog dialog = new Tag_OptionGB(strEPC, strTID, strUserdata,AntNum);
			        	dialog.setLocationRelativeTo(null);
			        	dialog.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
			        	dialog.setVisible(true);
					}
			    }
			}
			
			
			public int GetReadAnt()
			{
				int antNUM = 0;
				if (chckbxAnt_1.isSelected()) antNUM += 1;
				if (chckbxAnt_2.isSelected()) antNUM += 2;
				if (chckbxAnt_3.isSelected()) antNUM += 4;
				if (chckbxAnt_4.isSelected()) antNUM += 8;
				if (chckbxAnt_5.isSelected()) antNUM += 16;
				if (chckbxAnt_6.isSelected()) antNUM += 32;
				if (chckbxAnt_7.isSelected()) antNUM += 64;
				if (chckbxAnt_8.isSelected()) antNUM += 128;
				return antNUM;
			}
		});
		
	
		
		

		// Write EPC refuses 6B rows and opens FunctionWriteEpc for 6C and GB rows; the same dialog
		// class serves both, told the type by its last argument.
		btn_Write_EPC.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
           	  if (table_1.getSelectedRow() < 0) {
					JOptionPane.showMessageDialog(null, "Please select a row on table！", "Write EPC", JOptionPane.INFORMATION_MESSAGE);
	                return;
				}
				
				  // The check reads the row's Type cell, so a 6B row is refused even while another
				  // tag type is selected.
				  if (table_1.getValueAt(table_1.getSelectedRow(), 0).toString().equals("6B")) {
					  JOptionPane.showMessageDialog(null, "6B Tag must be write by writeglobal！", "Write EPC", JOptionPane.INFORMATION_MESSAGE);
		                return;
				   }
				
				   String strEPC = table_1.getValueAt(table_1.getSelectedRow(), 1).toString();
				   String strTID = table_1.getValueAt(table_1.getSelectedRow(), 2).toString();
				
				   if (table_1.getValueAt(table_1.getSelectedRow(), 0).toString().equals("6C")) {
						JDialog dialog = new FunctionWriteEpc(strEPC,strTID,GetReadAnt(),contextForm,"6C");
		        	  	dialog.setLocationRelativeTo(null);
		        	  	dialog.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		        	  	dialog.setVisible(true);
					}
				   
					if (table_1.getValueAt(table_1.getSelectedRow(), 0).toString().equals("GB")) {
						 JDialog dialog = new FunctionWriteEpc(strEPC,strTID,GetReadAnt(),contextForm,"GB");
			        	  	dialog.setLocationRelativeTo(null);
			        	  	dialog.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
			        	  	dialog.setVisible(true);
					}
				   
			  }
			  public int GetReadAnt()
				{
					int antNUM = 0;
					if (chckbxAnt_1.isSelected()) antNUM += 1;
					if (chckbxAnt_2.isSelected()) antNUM += 2;
					if (chckbxAnt_3.isSelected()) antNUM += 4;
					if (chckbxAnt_4.isSelected()) antNUM += 8;
					if (chckbxAnt_5.isSelected()) antNUM += 16;
					if (chckbxAnt_6.isSelected()) antNUM += 32;
					if (chckbxAnt_7.isSelected()) antNUM += 64;
					if (chckbxAnt_8.isSelected()) antNUM += 128;
					return antNUM;
				}
			  
		});
		
		mntmRss.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// All connections are closed before a new one is chosen. A read in progress ends
				// with them, so its flags are cleared and the refresh thread stops. ConnID becomes
				// null rather than "", which isNullOrEmpty treats the same way.
				if (!Helper_String.isNullOrEmpty(ConnID)) {
					CLReader.CloseAllConnect();
					IsStartRead = false;
					IsFlush = false;
					CheckEnableButton1();
					ConnID = null;
					label_NowConnectID.setText("---");
				}

				// Opened whether or not an old connection was closed first; the dialog is given
				// the form.
				JDialog dialog = new SerialConnectReader(contextForm);
	        	dialog.setLocationRelativeTo(null);
	        	dialog.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
	        	dialog.setVisible(true);
			}
			  
			// Unconditional form of the no-connection state: only Search Device and Connect Device
			// stay enabled. It runs before ConnID is set to null, so it does not rely on the
			// ConnID test.
			public void CheckEnableButton1() {
				mn0.setEnabled(false);
				mn1.setEnabled(false);
				mn2.setEnabled(false);
				mn3.setEnabled(false);
				mn4.setEnabled(false);
				mn5.setEnabled(false);
				mn1.setEnabled(true);
				mn0.setEnabled(true);
				btn_Read_Epc.setEnabled(false);
				btn_Read_EPCTID.setEnabled(false);
				btn_Read_Global.setEnabled(false);
				btn_Stop.setEnabled(false);
				btn_Write_EPC.setEnabled(false);
				btn_Write_UserData.setEnabled(false);
				btn_WriteGlobal.setEnabled(false);
				tsddb_SelectColumn.setEnabled(false);
				btn_ClearList.setEnabled(false);
				btn_ResetReader.setEnabled(false);
				btn_CloseNowConnect.setEnabled(false);
			}
		});
		
		// TCP connect follows the RS232 steps exactly, opening TcpConnectReader instead.
		mntmTcpt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				if (!Helper_String.isNullOrEmpty(ConnID)) {
					CLReader.CloseAllConnect();
					IsStartRead = false;
					IsFlush = false;
					CheckEnableButton1();
					ConnID = null;
					label_NowConnectID.setText("---");
				}

				JDialog dialog = new  TcpConnectReader(contextForm);
	        	dialog.setLocationRelativeTo(null);
	        	dialog.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
	        	dialog.setVisible(true);
			}
			  
			public void CheckEnableButton1() {
				mn0.setEnabled(false);
				mn1.setEnabled(false);
				mn2.setEnabled(false);
				mn3.setEnabled(false);
				mn4.setEnabled(false);
				mn5.setEnabled(false);
				mn1.setEnabled(true);
				mn0.setEnabled(true);
				btn_Read_Epc.setEnabled(false);
				btn_Read_EPCTID.setEnabled(false);
				btn_Read_Global.setEnabled(false);
				btn_Stop.setEnabled(false);
				btn_Write_EPC.setEnabled(false);
				btn_Write_UserData.setEnabled(false);
				btn_WriteGlobal.setEnabled(false);
				tsddb_SelectColumn.setEnabled(false);
				btn_ClearList.setEnabled(false);
				btn_ResetReader.setEnabled(false);
				btn_CloseNowConnect.setEnabled(false);
			}
		});
		
		// RS485 connect does the same with _485ConnectReader.
		mntmr.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				if (!Helper_String.isNullOrEmpty(ConnID)) {
					CLReader.CloseAllConnect();
					IsStartRead = false;
					IsFlush = false;
					CheckEnableButton1();
					ConnID = null;
					label_NowConnectID.setText("---");
				}
				  
				JDialog dialog = new _485ConnectReader(contextForm);
	        	dialog.setLocationRelativeTo(null);
	        	dialog.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
	        	dialog.setVisible(true);
				
			}
			public void CheckEnableButton1() {
				mn0.setEnabled(false);
				mn1.setEnabled(false);
				mn2.setEnabled(false);
				mn3.setEnabled(false);
				mn4.setEnabled(false);
				mn5.setEnabled(false);
				mn1.setEnabled(true);
				mn0.setEnabled(true);
				btn_Read_Epc.setEnabled(false);
				btn_Read_EPCTID.setEnabled(false);
				btn_Read_Global.setEnabled(false);
				btn_Stop.setEnabled(false);
				btn_Write_EPC.setEnabled(false);
				btn_Write_UserData.setEnabled(false);
				btn_WriteGlobal.setEnabled(false);
				tsddb_SelectColumn.setEnabled(false);
				btn_ClearList.setEnabled(false);
				btn_ResetReader.setEnabled(false);
				btn_CloseNowConnect.setEnabled(false);
			}
		});
		
		// windowGainedFocus runs each time the frame regains focus, for example when a dialog
		// closes, and that is when the form picks up its public static state: ConnID for the label
		// and enabling, TableShowColumnIndex for the columns and GlobalReadFlag for a custom read.
		frmRfid.addWindowFocusListener(new WindowFocusListener() {
			public void windowGainedFocus(WindowEvent arg0) {
				 label_NowConnectID.setText(ConnID);
				 
				 // Columns are reapplied before the enabling and before any custom read, so new
				 // rows from that read already show with the current column widths.
				 RenewShowTableColumn();
				 CheckEnableButton();
				 
				 // a read with custom parameters was requested from the ReaderTag_Param dialog. The
				 // request is taken once: cleared before an error box, whose closing regains focus.
				 if (GlobalReadFlag) {
					 GlobalReadFlag=false;
					 String rtStr="";
						// The custom read is set up like Read EPC: IsReadEPC true, counters reset,
						// reader stopped and list cleared, then the read call matching the tag
						// type with that type's readVarParam.
						TJ_Run_Start = new Date();
						IsReadEPC = true;
						ReadCount = 0;

						try {
							RFID_Option.StopReader(ConnID);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						ClearList();
						// Separate ifs rather than else-if; bg2 keeps exactly one radio selected,
						// so only one call runs.
						if (rb_6c.isSelected()) {
							try {
								rtStr= RFID_Option.GetEPC(ConnID, GetReadTagParam(readVarParam_6C));
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
						if (rb_6b.isSelected()) {
							try {
								rtStr= RFID_Option.Get6B(ConnID, GetReadTagParam(readVarParam_6B));
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
						if (rb_gb.isSelected()) {
							try {
								rtStr= RFID_Option.GetGB(ConnID, GetReadTagParam(readVarParam_GB));
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
						if (!rtStr.startsWith("0")) {
							JOptionPane.showMessageDialog(null, rtStr,"Error",JOptionPane.ERROR_MESSAGE);
							return;
						}
						
						try {
							// On success the same tsb_Read_Enable steps as the toolbar reads
							// follow: counters zeroed, refresh started, While locks the controls.
							tsb_Read_Enable();
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
				 }
				 
			}
			public void windowLostFocus(WindowEvent arg0) {
			}
			 // This copy resets all four labels, label_ReadCount included.
			 public void ClearList()
				{
					if (CheckNowConnect()) 
					{
						synchronized (dic_Rows)
						{
							for (int i = 0; i < tableModel.getRowCount(); i++) 
							{
								tableModel.removeRow(i);
							}
							tableModel.setRowCount(0);
							dic_Rows.clear();
						}
						CLReader.HP_CONNECT.get(ConnID).ProcessCount = 0;
					}
					label_Speed.setText("0");
					label_Tag_Count.setText("0");
					label_ReadCount.setText("0");
					label_Time.setText("0");
				}
			 public String GetReadTagParam(String varParam) 
				{
					String rt = "";
					int singleOrWhile = -1;
					int antNUM = 0;
					if (chckbxAnt_1.isSelected()) antNUM += 1;
					if (chckbxAnt_2.isSelected()) antNUM += 2;
					if (chckbxAnt_3.isSelected()) antNUM += 4;
					if (chckbxAnt_4.isSelected()) antNUM += 8;
					if (chckbxAnt_5.isSelected()) antNUM += 16;
					if (chckbxAnt_6.isSelected()) antNUM += 32;
					if (chckbxAnt_7.isSelected()) antNUM += 64;
					if (chckbxAnt_8.isSelected()) antNUM += 128;
					if (rdbtnWhile.isSelected()) singleOrWhile = 1;
					if (rdbtnSingle.isSelected()) singleOrWhile = 0;
					rt += (byte)antNUM + "|"+ singleOrWhile + "|";
					if (!Helper_String.isNullOrEmpty(varParam)) {
						rt += varParam;
					}
					
					rt =Helper_String.trimEnd(rt, '|');
					return rt;
				}
			 
			 
			 private void tsb_Read_Enable() throws InterruptedException{
					CLReader.HP_CONNECT.get(ConnID).ProcessCount = 0;
					TJ_LastTagcount = 0;
					StartFlush();
					if (rdbtnWhile.isSelected()) 
					{
						IsStartRead = true;
						CheckEnableButton();
					}
				}
			 
			 public void StartFlush() throws InterruptedException
				{
					if (IsFlush) {
						return ;
					}
					
					new Thread(new Runnable()
					{
						public void run()
						{
							IsFlush =true;
							long flushCount = 0;
							while (IsFlush) 
							{
								if (flushCount % 2==0) 
								{
									FlushState();
								}
								flushCount++;
								try {
								Thread.sleep(500);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}
						}
					}).start();
				}
				public void FlushState() 
				{
					synchronized (table_1)
					{
						long nowTagCount = CLReader.HP_CONNECT.get(ConnID).ProcessCount;
						label_Tag_Count.setText(String.valueOf(dic_Rows.size()));
						Date now = new Date();
						long elapsedMillis = now.getTime() - TJ_Run_Start.getTime();
						label_Time.setText(String.valueOf(elapsedMillis));
						long l_Speed = Math.abs(nowTagCount - TJ_LastTagcount);
						label_Speed.setText(String.valueOf(l_Speed));
						TJ_LastTagcount = CLReader.HP_CONNECT.get(ConnID).ProcessCount;
					    label_ReadCount.setText(String.valueOf(ReadCount));
					}
				}
				public void CheckEnableButton() {
					mn0.setEnabled(true);
					mn1.setEnabled(true);
					mn2.setEnabled(true);
					mn3.setEnabled(true);
					mn4.setEnabled(true);
					mn5.setEnabled(true);
					btn_Read_Epc.setEnabled(true);
					btn_Read_EPCTID.setEnabled(true);
					btn_Read_Global.setEnabled(true);
					btn_Stop.setEnabled(true);
					btn_Write_EPC.setEnabled(true);
					btn_Write_UserData.setEnabled(true);
					btn_WriteGlobal.setEnabled(true);
					tsddb_SelectColumn.setEnabled(true);
					btn_ClearList.setEnabled(true);
					btn_ResetReader.setEnabled(true);
					btn_CloseNowConnect.setEnabled(true);
					if (Helper_String.isNullOrEmpty(ConnID))
					{
						mn0.setEnabled(false);
						mn1.setEnabled(false);
						mn2.setEnabled(false);
						mn3.setEnabled(false);
						mn4.setEnabled(false);
						mn5.setEnabled(false);
						mn1.setEnabled(true);
						mn0.setEnabled(true);
						btn_Read_Epc.setEnabled(false);
						btn_Read_EPCTID.setEnabled(false);
						btn_Read_Global.setEnabled(false);
						btn_Stop.setEnabled(false);
						btn_Write_EPC.setEnabled(false);
						btn_Write_UserData.setEnabled(false);
						btn_WriteGlobal.setEnabled(false);
						tsddb_SelectColumn.setEnabled(false);
						btn_ClearList.setEnabled(false);
						btn_ResetReader.setEnabled(false);
						btn_CloseNowConnect.setEnabled(false);
					}
					else
					{
						if (IsStartRead) 
						{
							mn0.setEnabled(false);
							mn1.setEnabled(false);
							mn2.setEnabled(false);
							mn3.setEnabled(false);
							mn4.setEnabled(false);
							mn5.setEnabled(false);
							mn1.setEnabled(true);
							mn5.setEnabled(true);
							btn_Read_Epc.setEnabled(false);
							btn_Read_EPCTID.setEnabled(false);
							btn_Read_Global.setEnabled(false);
							btn_Write_EPC.setEnabled(false);
							btn_Write_UserData.setEnabled(false);
							btn_WriteGlobal.setEnabled(false);
						}
					
					}
				}
		});
		
		// Stop zeroes renewRowIndex and ReadCount, clears IsStartRead and IsFlush so the refresh
		// thread ends after its current sleep, tells the reader to stop and then restores the
		// connected, idle enabling.
		btn_Stop.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				renewRowIndex = 0;
				ReadCount = 0;
				IsStartRead = false;
				// The statistics labels are not reset here and keep the last values the refresh
				// thread wrote.
				IsFlush = false;
				try {
					RFID_Option.StopReader(ConnID);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// IsStartRead is already false, so this call leaves every control enabled while a
				// connection exists.
				CheckEnableButton();
			}
			public void CheckEnableButton() {
				mn0.setEnabled(true);
				mn1.setEnabled(true);
				mn2.setEnabled(true);
				mn3.setEnabled(true);
				mn4.setEnabled(true);
				mn5.setEnabled(true);
				btn_Read_Epc.setEnabled(true);
				btn_Read_EPCTID.setEnabled(true);
				btn_Read_Global.setEnabled(true);
				btn_Stop.setEnabled(true);
				btn_Write_EPC.setEnabled(true);
				btn_Write_UserData.setEnabled(true);
				btn_WriteGlobal.setEnabled(true);
				tsddb_SelectColumn.setEnabled(true);
				btn_ClearList.setEnabled(true);
				btn_ResetReader.setEnabled(true);
				btn_CloseNowConnect.setEnabled(true);
				if (Helper_String.isNullOrEmpty(ConnID))
				{
					mn0.setEnabled(false);
					mn1.setEnabled(false);
					mn2.setEnabled(false);
					mn3.setEnabled(false);
					mn4.setEnabled(false);
					mn5.setEnabled(false);
					mn1.setEnabled(true);
					mn0.setEnabled(true);
					btn_Read_Epc.setEnabled(false);
					btn_Read_EPCTID.setEnabled(false);
					btn_Read_Global.setEnabled(false);
					btn_Stop.setEnabled(false);
					btn_Write_EPC.setEnabled(false);
					btn_Write_UserData.setEnabled(false);
					btn_WriteGlobal.setEnabled(false);
					tsddb_SelectColumn.setEnabled(false);
					btn_ClearList.setEnabled(false);
					btn_ResetReader.setEnabled(false);
					btn_CloseNowConnect.setEnabled(false);
				}
				else
				{
					if (IsStartRead) 
					{
						mn0.setEnabled(false);
						mn1.setEnabled(false);
						mn2.setEnabled(false);
						mn3.setEnabled(false);
						mn4.setEnabled(false);
						mn5.setEnabled(false);
						mn1.setEnabled(true);
						mn5.setEnabled(true);
						btn_Read_Epc.setEnabled(false);
						btn_Read_EPCTID.setEnabled(false);
						btn_Read_Global.setEnabled(false);
						btn_Write_EPC.setEnabled(false);
						btn_Write_UserData.setEnabled(false);
						btn_WriteGlobal.setEnabled(false);
					}
				
				}
			}
		});
		
		// Read Global does not read itself: it empties the list and the speed, count and time
		// labels, then opens ReaderTag_Param for the selected tag type. The read starts later in
		// the focus handler once GlobalReadFlag is set.
		btn_Read_Global.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				if (CheckNowConnect()) {
					synchronized (dic_Rows)
					{
						for (int i = 0; i < tableModel.getRowCount(); i++) 
						{
							tableModel.removeRow(i);
						}
						tableModel.setRowCount(0);
						dic_Rows.clear();
					}
					CLReader.HP_CONNECT.get(ConnID).ProcessCount = 0;
				}
				label_Speed.setText("0");
				label_Tag_Count.setText("0");
				label_Time.setText("0");
				// Each branch passes the tag type name as the dialog's only argument; exactly one
				// branch runs since bg2 keeps one radio selected.
				if (rb_6c.isSelected())
			    {
				    JDialog dialog = new ReaderTag_Param("6C");
		        	dialog.setLocationRelativeTo(null);
		        	dialog.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		        	dialog.setVisible(true);
		        	dialog.setModal(true);
			    }
				if (rb_6b.isSelected())
				{
					JDialog dialog = new ReaderTag_Param("6B");
		        	dialog.setLocationRelativeTo(null);
		        	dialog.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		        	dialog.setVisible(true);
		        	dialog.setModal(true);
				}
				if (rb_gb.isSelected())
				{
					JDialog dialog = new ReaderTag_Param("GB");
		        	dialog.setLocationRelativeTo(null);
		        	dialog.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		        	dialog.setVisible(true);
		        	dialog.setModal(true);
					
				}
				
				
			}
			 public void ClearList()
				{
					if (CheckNowConnect()) 
					{
						synchronized (dic_Rows)
						{
							for (int i = 0; i < tableModel.getRowCount(); i++) 
							{
								tableModel.removeRow(i);
							}
							tableModel.setRowCount(0);
							dic_Rows.clear();
						}
						CLReader.HP_CONNECT.get(ConnID).ProcessCount = 0;
					}
					label_Speed.setText("0");
					label_Tag_Count.setText("0");
					label_Time.setText("0");
				}
			 public String GetReadTagParam(String varParam) 
				{
					String rt = "";
					int singleOrWhile = -1;
					int antNUM = 0;
					if (chckbxAnt_1.isSelected()) antNUM += 1;
					if (chckbxAnt_2.isSelected()) antNUM += 2;
					if (chckbxAnt_3.isSelected()) antNUM += 4;
					if (chckbxAnt_4.isSelected()) antNUM += 8;
					if (chckbxAnt_5.isSelected()) antNUM += 16;
					if (chckbxAnt_6.isSelected()) antNUM += 32;
					if (chckbxAnt_7.isSelected()) antNUM += 64;
					if (chckbxAnt_8.isSelected()) antNUM += 128;
					if (rdbtnWhile.isSelected()) singleOrWhile = 1;
					if (rdbtnSingle.isSelected()) singleOrWhile = 0;
					rt += (byte)antNUM + "|"+ singleOrWhile + "|";
					if (!Helper_String.isNullOrEmpty(varParam)) {
						rt += varParam;
					}
					
					rt =Helper_String.trimEnd(rt, '|');
					return rt;
				}
		});
		
		// Applies the first enabling state as soon as the window opens.
		frmRfid.addWindowListener(new WindowAdapter() {
			public void windowOpened(WindowEvent e) {
				// With no connection yet, only Search Device and Connect Device stay enabled.
				CheckEnableButton();
			}
			
			public void CheckEnableButton() {
				mn0.setEnabled(true);
				mn1.setEnabled(true);
				mn2.setEnabled(true);
				mn3.setEnabled(true);
				mn4.setEnabled(true);
				mn5.setEnabled(true);
				btn_Read_Epc.setEnabled(true);
				btn_Read_EPCTID.setEnabled(true);
				btn_Read_Global.setEnabled(true);
				btn_Stop.setEnabled(true);
				btn_Write_EPC.setEnabled(true);
				btn_Write_UserData.setEnabled(true);
				btn_WriteGlobal.setEnabled(true);
				tsddb_SelectColumn.setEnabled(true);
				btn_ClearList.setEnabled(true);
				btn_ResetReader.setEnabled(true);
				btn_CloseNowConnect.setEnabled(true);
				if (Helper_String.isNullOrEmpty(ConnID))
				{
					mn0.setEnabled(false);
					mn1.setEnabled(false);
					mn2.setEnabled(false);
					mn3.setEnabled(false);
					mn4.setEnabled(false);
					mn5.setEnabled(false);
					mn1.setEnabled(true);
					mn0.setEnabled(true);
					btn_Read_Epc.setEnabled(false);
					btn_Read_EPCTID.setEnabled(false);
					btn_Read_Global.setEnabled(false);
					btn_Stop.setEnabled(false);
					btn_Write_EPC.setEnabled(false);
					btn_Write_UserData.setEnabled(false);
					btn_WriteGlobal.setEnabled(false);
					tsddb_SelectColumn.setEnabled(false);
					btn_ClearList.setEnabled(false);
					btn_ResetReader.setEnabled(false);
					btn_CloseNowConnect.setEnabled(false);
				}
				else
				{
					if (IsStartRead) 
					{
						mn0.setEnabled(false);
						mn1.setEnabled(false);
						mn2.setEnabled(false);
						mn3.setEnabled(false);
						mn4.setEnabled(false);
						mn5.setEnabled(false);
						mn1.setEnabled(true);
						mn5.setEnabled(true);
						btn_Read_Epc.setEnabled(false);
						btn_Read_EPCTID.setEnabled(false);
						btn_Read_Global.setEnabled(false);
						btn_Write_EPC.setEnabled(false);
						btn_Write_UserData.setEnabled(false);
						btn_WriteGlobal.setEnabled(false);
					}
				
				}
			}
		});
		mntmTcpServer.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
			}
		});
		
		// Search Device opens its dialog with the form itself.
		mn0.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				JDialog dialog = new SearchDevice(contextForm);
	        	dialog.setLocationRelativeTo(null);
	        	dialog.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
	        	dialog.setVisible(true);
			}
		});
		
		// Multiple opens Performance_R_List, which gets no reference to this form.
		mntmMultiple.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JDialog dialog = new Performance_R_List();
	        	dialog.setLocationRelativeTo(null);
	        	dialog.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
	        	dialog.setVisible(true);
			}
		});
		
		// The save dialog starts in the working directory with Tags.xls filled in; cancelling does
		// nothing, and an IOException from exportTable is shown in an error box.
		mntmExcelxls.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JFileChooser chooser = new JFileChooser();
				chooser.setCurrentDirectory(new File("."));
				chooser.setSelectedFile(new File("Tags.xls"));
				if (chooser.showSaveDialog(null) == JFileChooser.APPROVE_OPTION) {
					try {
						exportTable(table_1, chooser.getSelectedFile());
					} catch (IOException ex) {
						JOptionPane.showMessageDialog(null, ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
					}
				}
			}
		});
	}
	

	
	/**
	 * Handles one tag report under the dic_Rows lock shared with the clear handlers. A new EPC|TID
	 * key appends a row, remembers its model index in RenewRowIndex and counts it; a known key
	 * raises TotalCount and that antenna's count and replaces RSSI and ReadTime.
	 */
	@Override
	public void OutPutTags(Tag_Model tag) {
	
		if (tag.equals(null)) return ;
		// Reports with a _Result other than 0 are dropped without any change.
		if (tag._Result ==0) 
        {
            synchronized (dic_Rows)
            { 
                // rows are keyed by "EPC|TID"
                if (!dic_Rows.containsKey(tag._EPC+"|"+tag._TID))
                {
                	  Object[] rowData = new Object[] {
                              tag._TagType,tag._EPC, tag._TID, tag._UserData, 
                              tag._TagetData,tag._TotalCount,tag._ANT1_COUNT,
                              tag._ANT2_COUNT,tag._ANT3_COUNT,tag._ANT4_COUNT,
                              tag._ANT5_COUNT,tag._ANT6_COUNT,tag._ANT7_COUNT,
                              tag._ANT8_COUNT,tag._RSSI,tag._Frequency,
                              tag._Phase,tag._ReadTime
                    };
                	  
                	  // Antenna N's column is 5 + N, so a first read on antenna 3 sets column 8,
                	  // ANT3, to 1; the other antenna columns keep the counts from the report.
                	  if (tag._ANT_NUM <= 8) {
                		  rowData[5+tag._ANT_NUM] =1;
  					}
                      tableModel.addRow(rowData);
                      dic_Rows.put(tag._EPC+"|"+tag._TID,table_1);
                      // The row just appended is the last one, so its index is the row count minus
                      // one: the third new tag after a clear gets index 2.
                      RenewRowIndex.put(tag._EPC+"|"+tag._TID, tableModel.getRowCount() - 1);
                      renewRowIndex++;
                      ReadCount++;
                }
                else 
                {
                    // The stored index is the model row the key was added at. Clearing the list
                    // also clears dic_Rows, so a key read again is added and indexed anew.
                    int i = RenewRowIndex.get(tag._EPC+"|"+tag._TID);
                    // The IsReadEPC branches below make identical updates. A repeat of a type
                    // other than 6C, GB or 6B changes nothing, not even ReadCount.
                    if (tag._TagType.equals("6C")||tag._TagType.equals("GB")) 
                    {
                        if (IsReadEPC)
                        {
                        	// Example: a row with TotalCount 4 read again on antenna 2 becomes
                        	// TotalCount 5, and column 7, ANT2, goes up by one.
                        	tableModel.setValueAt( ObjectToInt(tableModel.getValueAt(i, 5) ) + 1, i, 5);
                        	if (tag._ANT_NUM <= 8) {
                        		tableModel.setValueAt(ObjectToInt(tableModel.getValueAt(i, 5+tag._ANT_NUM) ) + 1, i, 5+tag._ANT_NUM);
        					}
                        	 // RSSI and read time are replaced by the latest report's values, not
                        	 // accumulated.
                        	 tableModel.setValueAt(tag._RSSI, i, 14);
                        	 tableModel.setValueAt(tag._ReadTime, i, 17);
                             ReadCount++;
                        }
                        else 
                        {
                        	tableModel.setValueAt( ObjectToInt(tableModel.getValueAt(i, 5) ) + 1, i, 5);
                        	if (tag._ANT_NUM <= 8) {
                        		tableModel.setValueAt(ObjectToInt(tableModel.getValueAt(i, 5+tag._ANT_NUM) ) + 1, i, 5+tag._ANT_NUM);
        					}
                        	 tableModel.setValueAt(tag._RSSI, i, 14);
                        	 tableModel.setValueAt(tag._ReadTime, i, 17);
                             ReadCount++;
                        }
                    }
                    
                    // 6B repeats get the same counter and value updates without any IsReadEPC
                    // test.
                    if (tag._TagType.equals("6B")) 
                    {
                    	 tableModel.setValueAt( ObjectToInt(tableModel.getValueAt(i, 5) ) + 1, i, 5);
                    	if (tag._ANT_NUM <= 8) {
                    		tableModel.setValueAt(ObjectToInt(tableModel.getValueAt(i, 5+tag._ANT_NUM) ) + 1, i, 5+tag._ANT_NUM);
						}
                         tableModel.setValueAt(tag._RSSI, i, 14);
                         tableModel.setValueAt(tag._ReadTime, i, 17);
                         ReadCount++;
                       
                    }
                }
            }
        }
	}
	/**
	 * Shows an error box and returns false when ConnID is null or empty; callers then skip their
	 * reader call.
	 */
	private Boolean CheckNowConnect()
	{
		if (Helper_String.isNullOrEmpty(ConnID))
		{
			JOptionPane.showMessageDialog(null, "Please connect reader first！", "Error", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		return true;
	}

	/**
	 * OutPutTagsOver and the interface callbacks below it have empty bodies, so end-of-tags, GPI,
	 * log, debug and port events leave the form unchanged.
	 */
	@Override
	public void OutPutTagsOver() {
	}
	/**
	 * Parses a table cell's text as an int; text that is not an integer throws
	 * NumberFormatException and a null cell a NullPointerException.
	 */
	public int ObjectToInt(Object o)
	{
		return Integer.parseInt(o.toString());
	}
	

	@Override
	public void GPIControlMsg(int index, int value, int state) {
		
	}
	@Override
	public void WriteLog(String msg) {
	}
	@Override
    public void WriteDebugMsg(String msg) 
	{
	}

	@Override
	public void PortConneting(String portName) {
	}
	@Override
	public void PortClosing(String portName) {
		
	}
	/**
	 * Fills the reader limits from GetReaderProperty.
	 */
	private void InitReaderProperty() throws InterruptedException{
        String strReaderProperty = RFID_Option.GetReaderProperty(ConnID);
        // minDB|maxDB|antCount|bands|protocols
        String[] str_array = strReaderProperty.split("\\|");
        // Only a reply with exactly five fields changes anything; otherwise the defaults below
        // stay.
        if (str_array.length == 5)
        {
            minDB = str_array[0];
            maxDB = str_array[1];
            antCount = str_array[2];
            // Bands and protocols are split on commas and appended; nothing here clears the lists,
            // so a second call adds the same entries again.
            String[] str_bandList = str_array[3].split(",");
            String[] str_RFIDProtocolList = str_array[4].split(",");
            for (int i = 0; i < str_bandList.length; i++)
            {
                bandList.add(str_bandList[i]);
            }
            for (int i = 0; i < str_RFIDProtocolList.length; i++)
            {
                RFIDProtocolList.add(str_RFIDProtocolList[i]);
            }
        }
    }
	
	/**
	 * These defaults stay in effect until InitReaderProperty reads a five-field reply.
	 */
	private String minDB = "0";
	private String maxDB = "36";
	private String antCount = "2";
    /**
     * Filled by InitReaderProperty; both start empty.
     */
    private ArrayList<String> bandList = new ArrayList<String>();
    private ArrayList<String> RFIDProtocolList = new ArrayList<String>();
	
	 /**
	  * Hides a column by forcing its minimum, preferred and maximum width to 0 on the table's and
	  * the header's column models. The column stays in the model, so its data is kept and
	  * exportTable still writes it.
	  */
	 public static void hideTableColumn(JTable table, int column) {  
	        TableColumnModel columns = table.getColumnModel();  
	        TableColumn column_id_data = columns.getColumn(column);  
	        column_id_data.setMaxWidth(0);  
	        column_id_data.setPreferredWidth(0);  
	        column_id_data.setMinWidth(0);  
	        TableColumn column_id_header = table.getTableHeader()  
	                .getColumnModel().getColumn(column);  
	        column_id_header.setMaxWidth(0);  
	        column_id_header.setPreferredWidth(0);  
	        column_id_header.setMinWidth(0);  
	    }
	 /**
	  * Shows a column at preferred and minimum width 40 with a maximum of 340, so a user can widen
	  * it up to that.
	  */
	 public void showTableColumn(JTable table, int column) {
		 int width=40;
	        TableColumnModel columns = table.getColumnModel();  
	        TableColumn column_id_data = columns.getColumn(column);  
	        column_id_data.setMaxWidth(300+width);  
	        column_id_data.setPreferredWidth(width);  
	        column_id_data.setMinWidth(width);  
	        TableColumn column_id_header = table.getTableHeader()  
	                .getColumnModel().getColumn(column);  
	        column_id_header.setMaxWidth(300+width);  
	        column_id_header.setPreferredWidth(width);  
	        column_id_header.setMinWidth(0);  
	    }
	 /**
	  * Applies TableShowColumnIndex to table_1 one column at a time; an index beyond the table's
	  * columns makes getColumn throw, so the array must not grow past the 18 titles.
	  */
	 public void RenewShowTableColumn()
		{
			for (int i = 0; i < TableShowColumnIndex.length; i++) 
			{
				if (TableShowColumnIndex[i]) 
				{
					showTableColumn(table_1, i);
				}
				else 
				{
					hideTableColumn(table_1, i);
				}
			}
		}


	/**
	 * Opens a TCP connection with connParam and registers this form for its callbacks.
	 */
	public void searchDeviceConnect(String connParam) {
		// On success the parameter string itself becomes ConnID; on failure an error box appears
		// and ConnID keeps its old value. The label and buttons follow at the next focus gain.
		if (CLReader.CreateTcpConn(connParam, this)) 
		{
			ConnID = connParam;
		}
		else 
		{
			JOptionPane.showMessageDialog(null, "Connect reader failure！", "Error", JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Row 0 of the sheet holds the column names, so model row j-1 goes to sheet row j. Cells are
	 * written column by column; an empty cell, such as a 6B tag's EPC, as empty text.
	 */
	public void exportTable(JTable table, File file ) throws IOException
	{  
	    // try-with-resources closes the stream after the workbook is written and closed, and also
	    // when an exception leaves the block.
	    try (OutputStream out = new FileOutputStream(file)) {  
	        
	        TableModel model = table.getModel();  
	        WritableWorkbook wwb = Workbook.createWorkbook(out);  
	        WritableSheet ws = wwb.createSheet("中文", 0);  
	        // Header row 0: one label per model column, hidden ones included, since the model
	        // keeps all 18 columns.
	        for(int i = 0;i < model.getColumnCount();i++){  
	            Label labelN = new Label(i, 0, model.getColumnName(i));  
	            try {  
	                ws.addCell(labelN);  
	            } catch (RowsExceededException e) {  
	                e.printStackTrace();  
	            } catch (WriteException e) {  
	                e.printStackTrace();  
	            }  
	        }  
	        // Data cells go out column by column: 2 rows and 18 columns make 36 labels at sheet
	        // rows 1 and 2. A cell that fails to write is printed and skipped, and the rest still
	        // go out.
	        for(int i = 0;i < model.getColumnCount();i++){  
	            for(int j = 1;j <= model.getRowCount();j++){  
	                // Objects.toString with "" turns a null cell into empty text instead of
	                // throwing.
	                Label labelN = new Label(i, j, Objects.toString(model.getValueAt(j-1, i), ""));  
	                try {  
	                    ws.addCell(labelN);  
	                } catch (RowsExceededException e) {  
	                    e.printStackTrace();  
	                } catch (WriteException e) {  
	                    e.printStackTrace();  
	                }  
	            }  
	        }  
	        // The workbook is written first and closed after; a WriteException on close is only
	        // printed.
	        wwb.write();   
	        try {  
	            wwb.close();  
	        } catch (WriteException e) {  
	            e.printStackTrace();  
	        }  
	    } catch (FileNotFoundException e) {  
	        // FileNotFoundException, thrown by FileOutputStream when the file cannot be opened for
	        // writing, ends here as a message box instead of reaching the caller; other
	        // IOExceptions do reach it.
	        JOptionPane.showMessageDialog(null,"导入数据前请关闭工作表");
	    }  
	}


    /**
     * Loads a native library from the working directory; being static synchronized, two calls
     * cannot run at once. A success box shows the loaded path.
     */
    private static synchronized void loadLib(String libName) throws IOException {
        String libFullName;
        String libExtension;
        String systemType=System.getProperty("os.name");
        // Any os.name containing "win" in any case gets .dll, anything else .so: "abc" becomes
        // abc.dll on Windows and abc.so on Linux.
        if((systemType.toLowerCase()).indexOf("win") != -1){
        	libExtension = ".dll";
        }else{
        	 libExtension = ".so";
        }
        libFullName=libName+libExtension;
        String currentDir=System.getProperty("user.dir");
    	
        File extractedLibFile=new File(currentDir+File.separator+libFullName);
        // A missing file only produces a message; the load below is still attempted.
        if(!extractedLibFile.exists())
        {
        	JOptionPane.showMessageDialog(null,"Can't find Serial Lib "+libFullName+"!","Error", JOptionPane.INFORMATION_MESSAGE);
        }
        // catch (Exception) takes exceptions such as SecurityException; UnsatisfiedLinkError,
        // which System.load throws for a file it cannot load, is an Error and goes on to the
        // caller.
        try {
            File fileOut = new File(currentDir+File.separator+libFullName);
            System.load(fileOut.toString());
            JOptionPane.showMessageDialog(null,fileOut.toString(),"Location", JOptionPane.INFORMATION_MESSAGE);   
             
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null,"Failed to load "+libFullName+" DLL!","Error", JOptionPane.INFORMATION_MESSAGE);
        }
    }

}
