/*
 * A Swing dialog that drives RFID reads through a ListRead object and shows each distinct tag once
 * in a table. The Device List tab adds, removes and clears readers. A new reader is taken from
 * static fields: when the dialog regains focus with Flag set, it registers that reader with this
 * dialog as its message callback. Start clears the table and calls StartRead. ListRead then calls
 * back OutPutTags for each tag, OutPutTagsOver at the end of a pass, and WriteDebugMsg for log
 * text. The table, dic_Rows and list_Tags are only changed while holding the dic_Rows lock.
 */
package gardaria;

import SelroNia.ClouInterface.IAsynchronousMessage;
import SelroNia.Helper.Helper_String;
import SelroNia.ListRead;
import SelroNia.Protocol.Tag_Model;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableModel;

/**
 * Acts as both the window and the IAsynchronousMessage callback that ListRead reports tags and
 * debug text to.
 */
public class Performance_R_List extends JDialog implements
		IAsynchronousMessage {
    
	private final JPanel contentPanel = new JPanel();
	private JTextField WaitTime;
    private JTable table;
    private DefaultTableModel tableModel;
    JTextArea Msg = new JTextArea();
    /**
     * Shows the number of distinct EPC|TID keys in list_Tags; it is only refreshed when
     * WriteDebugMsg runs.
     */
    JLabel TagCount=new JLabel("9999");
    
	/**
	 * Passed to AddSingleReader so that each added reader reports back to this dialog.
	 */
	IAsynchronousMessage iAsynchronousMessage = this;
	ListRead lr = new ListRead();
	
	/**
	 * Set elsewhere together with the three _Add fields; windowGainedFocus acts on them only while
	 * Flag is true, then resets it.
	 */
	public static Boolean Flag = false;
	public static int _AddConnectType = 0;
	public static String _AddConnectID = "";
	public static String _AddANTParam = "";
	
	/**
	 * Tags whose _ReaderName equals _Reader_ConnectID_1 fill the ANT1 to ANT4 columns, and tags
	 * from any other reader fill R2_ANT1 to R2_ANT4.
	 */
	public String _Reader_ConnectID_1 = "";
	public String _Reader_ConnectID_2 = "";
	/**
	 * Combo index, where 0 is Single and 1 is While; it goes to StartRead and decides whether
	 * OutPutTagsOver wakes _LockStep.
	 */
	public int _ReadType = 0;
	
	private Boolean IsWriteDebug = true;
	private int nowDebugMessageCount = 0;
	/**
	 * Keyed by EPC + "|" + TID so a tag gets one table row; the map itself is also the lock that
	 * guards the table model and list_Tags.
	 */
	HashMap<String,JTable> dic_Rows=new HashMap<String, JTable>();
	ArrayList<String> list_Tags=new ArrayList<String>();	
	/**
	 * Stays 0 and fills the four antenna columns of the reader that did not report the tag.
	 */
	int minCount=0;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		try {
			Performance_R_List dialog = new Performance_R_List();
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Create the dialog.
	 */
	public Performance_R_List() {
		setBounds(100, 100, 886, 490);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		contentPanel.setLayout(null);

		final JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.TOP);
		tabbedPane.setBounds(0, 0, 870, 452);
		contentPanel.add(tabbedPane);

	

		// 读卡
		JPanel panel = new JPanel();
		tabbedPane.addTab("Read", null, panel, null);
		panel.setLayout(null);

		JPanel panel_3 = new JPanel();
		panel_3.setBounds(0, 0, 865, 83);
		panel.add(panel_3);
		panel_3.setBorder(BorderFactory.createTitledBorder("Control:"));
		panel_3.setLayout(null);

		final JButton btnStop = new JButton("Stop");
		
		btnStop.setBounds(123, 21, 93, 36);
		panel_3.add(btnStop);

		final JButton btnStart = new JButton("Start");

		btnStart.setBounds(20, 21, 93, 36);
		panel_3.add(btnStart);
		
		JButton btnClear = new JButton("Clear");
		
		btnClear.setBounds(226, 21, 93, 36);
		panel_3.add(btnClear);
		
		final JComboBox ReadType = new JComboBox();
		ReadType.setBounds(329, 29, 80, 21);
		ReadType.addItem("Single");
		ReadType.addItem("While");
		panel_3.add(ReadType);
		
		WaitTime = new JTextField();
		WaitTime.setText("300");
		WaitTime.setBounds(419, 29, 66, 21);
		panel_3.add(WaitTime);
		WaitTime.setColumns(10);
		
		JCheckBox TID = new JCheckBox("TID");
		TID.setBounds(504, 28, 66, 23);
		panel_3.add(TID);
		
		JLabel lblTotalCount = new JLabel("Total Count:");
		lblTotalCount.setBounds(576, 32, 97, 15);
		panel_3.add(lblTotalCount);
		
		
		TagCount.setFont(new Font("宋体", Font.PLAIN, 48));
		TagCount.setBounds(669, 10, 140, 63);
		panel_3.add(TagCount);

		JPanel panel_4 = new JPanel();
		panel_4.setBounds(0, 83, 865, 340);
		panel.add(panel_4);
		panel_4.setBorder(BorderFactory.createTitledBorder("State:"));
		panel_4.setLayout(null);

		// Fifteen columns; both row arrays in OutPutTags must keep this exact order and length.
		String[] titleName = { "Type", "EPC", "TID", "UserData", "ReserveData", "TotalCount", "ANT1","ANT2","ANT3","ANT4","R2_ANT1","R2_ANT2","R2_ANT3","R2_ANT4", "RSSI" };
		tableModel = new DefaultTableModel(null, titleName);
		table = new JTable(tableModel);
		table.setBounds(10, 20, 845, 310);
		panel_4.add(table);
		
		
		// 添加设备
		JPanel panel_1 = new JPanel();
		tabbedPane.addTab("Device List", null, panel_1, null);
		panel_1.setLayout(null);

		final DefaultListModel ReaderListModel = new DefaultListModel();
		final JList ReaderList = new JList(ReaderListModel);
		ReaderList.setBounds(50, 46, 197, 244);
		panel_1.add(ReaderList);

		JButton btnAdd = new JButton("Add");
		btnAdd.setBounds(324, 72, 93, 23);
		panel_1.add(btnAdd);

		JButton btnRemove = new JButton("Remove");
		btnRemove.setBounds(324, 143, 93, 23);
		panel_1.add(btnRemove);

		JButton btnClearDevice = new JButton("Clear");
		btnClearDevice.setBounds(324, 217, 93, 23);
		panel_1.add(btnClearDevice);

		
		
		// 获取调试信息
		JPanel panel_2 = new JPanel();
		tabbedPane.addTab("Debug", null, panel_2, null);
		panel_2.setLayout(null);

		Msg.setBounds(0, 0, 865, 423);
		panel_2.add(Msg);
		

		btnStop.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				try {
					// The buttons are reset even when StopRead is interrupted.
					lr.StopRead();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				btnStart.setEnabled(true);
				btnStop.setEnabled(false);
			}
		});

		btnClear.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Rows are removed one at a time from the front until the model is empty, and both
				// tag collections are cleared under the same lock that OutPutTags uses.
				synchronized (dic_Rows) {
					while (tableModel.getRowCount() > 0) {
						tableModel.removeRow(0);
					}
					dic_Rows.clear();					
					list_Tags.clear();
				}
			}
		});
		
		
		
		btnStart.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				// At least one registered reader is required before reading.
				if (lr.readerIDList.size() > 0) {
					// Text that is not a number makes Integer.valueOf throw NumberFormatException,
					// so the clearing and StartRead below do not run.
					lr._WaitTime=Integer.valueOf(WaitTime.getText());			
					synchronized (dic_Rows) {
						while (tableModel.getRowCount() > 0) {
							tableModel.removeRow(0);
						}
						dic_Rows.clear();					
						list_Tags.clear();
					}						
					
					lr.StartRead(_ReadType, GetReadParam(_ReadType));
					btnStart.setEnabled(false);
					btnStop.setEnabled(true);
				} else {
					JOptionPane.showMessageDialog(null, "Please add device first!",
							"Error", JOptionPane.ERROR_MESSAGE);
				}
			}
			
			// Builds the parameter string. For example, readType 1 with TID checked gives
			// "|1|2,0006", and with TID unchecked it gives "|1".
			public String GetReadParam(int readType) {
				
				String rt = "";
				rt += "|" + readType;
				if(TID.isSelected())
					rt+="|2,0006";
				return rt;
			}
			

		});

		ReadType.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent event) {
				// Stores the selected index so that later Start clicks and OutPutTagsOver use it.
				_ReadType = ReadType.getSelectedIndex();
			}
		});
		


		btnClearDevice.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Empties the visible list and releases every reader held by lr.
				ReaderListModel.clear();

				lr.Release();
			}
		});

		btnRemove.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (ReaderList.getSelectedIndex() >= 0) {
					String removeReaderID = ReaderList.getSelectedValue().toString();
					if (!Helper_String.isNullOrEmpty(String
							.valueOf(removeReaderID))) {
						// The entry leaves the list only if ListRead confirms the deletion, so the
						// list keeps matching lr.
						if (lr.DeleteReader(removeReaderID)) {
							ReaderListModel.remove(ReaderList.getSelectedIndex());
							JOptionPane
									.showMessageDialog(null, "Remove success!",
											"Error", JOptionPane.ERROR_MESSAGE);
						} else {
							JOptionPane
									.showMessageDialog(null,
											"Remove failure,please remove again!",
											"Error", JOptionPane.ERROR_MESSAGE);
						}
					}
				} else {
					JOptionPane.showMessageDialog(null,
							"Please select a reader!", "Error",
							JOptionPane.ERROR_MESSAGE);
				}
			}
		});
		
		btnAdd.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				JDialog dialog = new AddConnectBy_R_List();
				dialog.setLocationRelativeTo(null);
				dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
				dialog.setVisible(true);
			}
		});
		
		// On closing, any running read is stopped before the readers are released.
		this.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent event) {
				
				try {
					lr.StopRead();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				lr.Release();
				lr.Release();
				lr.Release();
			}

			public void windowActivated(WindowEvent event) {

			}
		});
		

		
	
		this.addWindowFocusListener(new WindowFocusListener() {

			public void windowGainedFocus(WindowEvent event) {
				if(Flag)
				{	
					// Uses the values left in the static _Add fields, with this dialog as the
					// callback.
					if(lr.AddSingleReader(_AddConnectType, _AddConnectID, iAsynchronousMessage))
					{	
						// The first antenna parameter stored for an ID is kept if that ID is added
						// again.
						if(!lr.dic_ReadANTParam.containsKey(_AddConnectID))
						{	
							lr.dic_ReadANTParam.put(_AddConnectID, _AddANTParam);
						}
						
						ReaderListModel.addElement(_AddConnectID);
						
						// The first reader added sets ID 1 and the second sets ID 2. A third
						// reader changes neither, so its tags go to the R2 columns because its
						// name does not match ID 1.
						if(lr.readerIDList.size()==1)
							_Reader_ConnectID_1=lr.readerIDList.get(0);
						else if(lr.readerIDList.size()==2)
							_Reader_ConnectID_2=lr.readerIDList.get(1);
						
						
						JOptionPane.showMessageDialog(null,
								"Add device success!", "Error",
								JOptionPane.PLAIN_MESSAGE);
					}
					else
					{
						JOptionPane.showMessageDialog(null,
								"Add device failure : Please check connect parameter!", "Error",
								JOptionPane.ERROR_MESSAGE);
					}
					// Clears the request so that later focus changes do not add the same reader
					// again.
					Flag=false;
				}
			}

			public void windowLostFocus(WindowEvent e) {
				
			
			}
		});

	}


	@Override
	public void GPIControlMsg(int gpiPort, int gpiState, int gpiValue) {
		
	}


	/**
	 * 输出标签
	 */
	@Override
	public void OutPutTags(Tag_Model tag) {
		// Runs on the reader's callback thread, so it holds the lock that the Clear and Start
		// handlers use.
		synchronized (dic_Rows) {
		 // Reports that are null or have a non-zero _Result are ignored.
		 if(tag==null||tag._Result!=0)
			  return;
		 if(!list_Tags.contains(tag._EPC+"|"+tag._TID))
	      {
			 list_Tags.add(tag._EPC+"|"+tag._TID);
	      }
		
		// A row is added only the first time a key appears; later reports of the same tag do not
		// update its counts or RSSI.
		if(!dic_Rows.containsKey(tag._EPC+"|"+tag._TID))
		{
			if(tag._ReaderName.equals(_Reader_ConnectID_1)){
			 Object[] row = { tag._TagType, tag._EPC, tag._TID,tag._UserData, tag._TagetData,tag._TotalCount,tag._ANT1_COUNT,tag._ANT2_COUNT,tag._ANT3_COUNT,tag._ANT4_COUNT,minCount,minCount,minCount,minCount,tag._RSSI};
			 tableModel.addRow(row); 
			}else{
			 Object[] row = { tag._TagType, tag._EPC, tag._TID,tag._UserData, tag._TagetData,tag._TotalCount,minCount,minCount,minCount,minCount,tag._ANT1_COUNT,tag._ANT2_COUNT,tag._ANT3_COUNT,tag._ANT4_COUNT,tag._RSSI};
			 tableModel.addRow(row);
			}
			
		   dic_Rows.put(tag._EPC+"|"+tag._TID, table); 		
		}
	}
 }


	@Override
	public void OutPutTagsOver() {
		synchronized (lr._LockStep) {
			// In Single mode, wakes the read step waiting on _LockStep; in While mode, no notify
			// happens.
			if (_ReadType == 0) // 单次模式：唤醒等待中的读取步骤
				lr._LockStep.notify();
		}
		// Logging this line also refreshes the tag count label.
		WriteDebugMsg("-------------标签读取结束--------------");
	}

	@Override
	public void PortClosing(String portName) {
		
	}


	@Override
	public void PortConneting(String portName) {
	
	}

	@Override
	public void WriteLog(String logMsg) {
		
	}

	@Override
	public void WriteDebugMsg(String msg) {
		// With IsWriteDebug false, neither the log nor TagCount is updated.
		if (!IsWriteDebug)
			return;
		else {
			// 最多显示1000条后清空
			if (nowDebugMessageCount >= 1000) {
				nowDebugMessageCount = 0;
				Msg.setText("");
			}
			// The distinct-tag total is refreshed on every debug message, including the
			// end-of-pass marker.
			TagCount.setText(String.valueOf(list_Tags.size()));
			Msg.append(msg + "\r\n");
			nowDebugMessageCount++;
	
		}
		
	
	

	}

}
