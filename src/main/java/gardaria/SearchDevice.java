/*
 * A dialog that finds devices on the network and lets the user pick one to connect to. It passes
 * itself to a DeviceSearch as the ISearchDevice when the window opens, and stops that search on
 * window close or on close(). DeviceInfo adds one table row per distinct MAC|IP pair, and DebugMsg
 * appends text to the Debug tab. A double click on a row in SERVER working mode sends
 * "IP:ServerPort" to the owning SingleMainForm and hides the dialog.
 */
package gardaria;

import SelroNia.DeviceSearch;
import SelroNia.ClouInterface.ISearchDevice;
import SelroNia.Protocol.Device_Mode;

import java.awt.BorderLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableModel;

public class SearchDevice extends JDialog implements ISearchDevice {
	private final JPanel contentPanel = new JPanel();
	private JTable table;
	/**
	 * Column order is fixed by titleName; the double-click handler reads column 1 (IP), 2
	 * (ServerPort) and 5 (WorkingMode) by index, so reordering columns breaks it.
	 */
	private DefaultTableModel tableModel;
	
	JTextArea tb_Msg=new JTextArea();
	
	/**
	 * Inside the anonymous WindowAdapter, `this` is the adapter, so this field is how the listener
	 * hands the dialog itself to StartSearchDevice.
	 */
	SearchDevice iSearchDevice=this;
	
	SingleMainForm contextForm=null;

	/**
	 * Counts lines appended to tb_Msg since the last reset; DebugMsg uses it to bound the text
	 * area's size.
	 */
	private int nowDebugMessageCount=0;

	public static void main(String[] args) {
		try {
			SearchDevice dialog = new SearchDevice(null);
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private ArrayList<Device_Mode> listDevice=new ArrayList<Device_Mode>();
	
	/**
	 * Only the keys are used, to skip devices already shown; the stored value is always the one
	 * table.
	 */
	private HashMap<String, JTable> dic_Rows=new HashMap<String, JTable>();
	
	public SearchDevice(SingleMainForm ContextForm) {
		// The search runs only while the window is open: it starts on the first windowOpened and
		// stops on windowClosing.
		addWindowListener(new WindowAdapter() {
			public void windowOpened(WindowEvent e) {
				if (false==StartSearchDevice(iSearchDevice))
				{
					JOptionPane.showMessageDialog( null, "Start Search Failure!","Error",JOptionPane.ERROR_MESSAGE);
				}
			}
			public void windowClosing(WindowEvent e) {
				StopSearchDevice();
			}
		});
		
		contextForm=ContextForm;
		setTitle("Search Device");
		setBounds(100, 100, 890, 490);
						
		
		
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		// A null layout means every child is placed by the absolute setBounds values below.
		contentPanel.setLayout(null);
		JButton btnClear;
		{
			JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.TOP);
			tabbedPane.setBounds(0, 0, 874, 452);
			contentPanel.add(tabbedPane);
			{
				JPanel panel = new JPanel();
				tabbedPane.addTab("Search", null, panel, null);
				panel.setLayout(null);
				{
					JPanel panel_2 = new JPanel();
					panel_2.setBounds(0, 0, 869, 102);
					panel.add(panel_2);
					panel_2.setBorder(BorderFactory.createTitledBorder("Searching:"));
					panel_2.setLayout(null);
					{
						btnClear = new JButton("Clear");
						
						btnClear.setBounds(400, 33, 93, 36);
						panel_2.add(btnClear);
						
						JPanel panel_4 = new JPanel();
						panel_4.setBounds(503, 22, 356, 59);
						panel_2.add(panel_4);
						panel_4.setBorder(BorderFactory.createTitledBorder("Tips:"));
						panel_4.setLayout(null);
						{
							JLabel lblDoubleClickOn = new JLabel("Double click on the option connected devices.");
							lblDoubleClickOn.setBounds(37, 21, 367, 15);
							panel_4.add(lblDoubleClickOn);
						}
					}
					{
						JLabel lblNewLabel = new JLabel("");
						// The spinner image is loaded from the classpath root, so
						// /Resource/_loading.gif must be packaged with the classes.
						lblNewLabel.setIcon(new ImageIcon(SearchDevice.class.getResource("/Resource/_loading.gif")));
						lblNewLabel.setBounds(10, 22, 380, 59);
						panel_2.add(lblNewLabel);
					}
				}
				{
					JPanel panel_3 = new JPanel();
					panel_3.setBounds(0, 101, 869, 322);
					panel.add(panel_3);
					panel_3.setBorder(BorderFactory.createTitledBorder("Device List:"));
					panel_3.setLayout(null);
					{
						String[] titleName = {"MAC","IP","ServerPort","RemoteIP","RemotePort","WorkingMode","ConnectState","DeviceType"};
						tableModel = new DefaultTableModel(null, titleName);
						JScrollPane scrollPane = new JScrollPane();
						scrollPane.setBounds(10, 22, 849, 290);
						panel_3.add(scrollPane);
						{
							table = new JTable(tableModel);
							scrollPane.setViewportView(table);
							table.addMouseListener(new MouseAdapter() {
								
								@Override
								public void mouseClicked(MouseEvent e) {
									if(e.getClickCount()==2){
										Point p = e.getPoint();
										int row = table.rowAtPoint(p);
										String sWorkingMode=tableModel.getValueAt(row, 5).toString();
										// Only rows reporting SERVER mode can be connected to. For
										// IP a.b.c.d and ServerPort 9090, the connect string is
										// "a.b.c.d:9090".
										if (sWorkingMode.equals("SERVER")) {
											contextForm.searchDeviceConnect(tableModel.getValueAt(row, 1).toString()+":"+tableModel.getValueAt(row, 2).toString());
											close();
										}
										else{
											JOptionPane.showMessageDialog( null, "must set reader in server mode！","Error",JOptionPane.ERROR_MESSAGE);
										}
									}
								}
							});
						}
					}
				}
			}
			{
				JPanel panel_1 = new JPanel();
				tabbedPane.addTab("Debug", null, panel_1, null);
				panel_1.setLayout(null);
				tb_Msg.setBounds(0, 0, 869, 423);
				panel_1.add(tb_Msg);
			}
		}
		
		// Removes rows from the top until the model is empty, then forgets the keys so that
		// devices reported again are re-added.
		btnClear.addActionListener(new ActionListener() {
			
			public void actionPerformed(ActionEvent e) {
				synchronized (dic_Rows) {
					while (tableModel.getRowCount() > 0) {
						tableModel.removeRow(0);
					}
					dic_Rows.clear();
				}
			}
		});
	}
	
	/**
	 * Static, so the searcher is shared by every SearchDevice instance, not owned by one dialog.
	 */
	private static DeviceSearch deviceSearch = null;

	public static Boolean StartSearchDevice(ISearchDevice msg){
		// Replaces the static reference, so StopSearchDevice acts only on the searcher created
		// most recently.
		deviceSearch = new DeviceSearch(msg);
		deviceSearch.Start();
		return true;
	}
	
	public static void StopSearchDevice(){
		// The null check covers a stop request that arrives before any search was started.
		if (deviceSearch != null) {
			deviceSearch.Stop();
		}
	}

	
	public void DebugMsg(String msg) {
		// After 10000 messages the text area is wiped and the count restarts, so the current
		// message becomes its first line.
		if (nowDebugMessageCount>=10000) {
			nowDebugMessageCount=0;
			tb_Msg.setText("");
		}
		tb_Msg.append(msg+"\r\n");
		nowDebugMessageCount++;
	}
	
	public void DeviceInfo(Device_Mode device) {
		// Rows are deduplicated by MAC and IP together, so the same MAC at a new IP gets its own
		// row.
		String sRowKey=device._MAC+"|"+device._IP;
		
		// A later report for a known key does not update the existing row's mode or state.
		if (!dic_Rows.containsKey(sRowKey)) {		
			Object[] rowData = new Object[]{device._MAC,device._IP,device._ServerPort,
					device._RemoteIP,device._RemotePort,device._WorkingMode,
					device._ConnectMode,device._DeviceType};
			tableModel.addRow(rowData);
			dic_Rows.put(sRowKey, table);
		}
	}

	/**
	 * Hides the dialog but does not dispose it, so it can be shown again.
	 */
	protected void close() {
		StopSearchDevice();
		setVisible(false);
	}
}
