/*
 * Builds a Swing dialog where the user picks a reader connection type (RS232, TCP or RS485),
 * serial port, baud rate, optional RS485 address and up to four antennas. Picking a type from the
 * combo box shows or hides the serial controls and seeds a default connection string if the
 * parameter field is blank. On OK the handler assembles the connection string, turns the antenna
 * boxes into a bitmask string, and writes both, with a type code, into static fields of
 * Performance_R_List. It sets Performance_R_List.Flag last, then hides the dialog.
 */
package gardaria;

import SelroNia.Helper.Helper_String;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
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
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public class AddConnectBy_R_List extends JDialog {

	private final JPanel contentPanel = new JPanel();
	/**
	 * RS485 device address typed by the user; the OK handler reads it only when the RS485 type is
	 * selected, placing it before the port and rate.
	 */
	private JTextField _485Add;
	/**
	 * Final connection string: the OK handler rebuilds it for the two serial types but passes it
	 * on as typed for TCP, and the type listener fills it only when it is blank.
	 */
	private JTextField connParam;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		try {
			AddConnectBy_R_List dialog = new AddConnectBy_R_List();
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Create the dialog.
	 */
	public AddConnectBy_R_List() {
		setTitle("Add Device:");
		setBounds(100, 100, 450, 300);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		contentPanel.setLayout(null);
		
		JLabel lblModel = new JLabel("Model:");
		lblModel.setBounds(66, 55, 54, 15);
		contentPanel.add(lblModel);
		
		JLabel lblParameter = new JLabel("Parameter:");
		lblParameter.setBounds(66, 100, 76, 15);
		contentPanel.add(lblParameter);
		
		
		 // The selected index is the type code copied into Performance_R_List._AddConnectType (0
		 // RS232, 1 TCP, 2 RS485), so reordering these items changes the stored codes.
		 final JComboBox connectType = new JComboBox();
		 connectType.setBounds(147, 52, 128, 21);
		contentPanel.add(connectType);
		
		connectType.addItem("RS232");
		connectType.addItem("TCP");
		connectType.addItem("RS485");
		
		final JComboBox comNum = new JComboBox();
		comNum.setBounds(147, 97, 76, 21);
		contentPanel.add(comNum);
		
		comNum.addItem("COM1");
		comNum.addItem("COM2");
		comNum.addItem("COM3");
		comNum.addItem("COM4");
		comNum.addItem("COM5");
		comNum.addItem("COM6");
		comNum.addItem("COM7");
		comNum.addItem("COM8");
		comNum.addItem("COM9");
		
		final JComboBox BPS = new JComboBox();

		BPS.setBounds(223, 97, 63, 21);
		contentPanel.add(BPS);
		
		
		BPS.addItem("9600");
		BPS.addItem("19200");
		BPS.addItem("115200");
		BPS.addItem("230400");
		BPS.addItem("460800");
		
		 _485Add = new JTextField();
		_485Add.setBounds(292, 97, 44, 21);
		contentPanel.add(_485Add);
		_485Add.setColumns(10);
		
		final JCheckBox ant1 = new JCheckBox("Ant1");
		ant1.setSelected(true);
		ant1.setBounds(66, 144, 63, 23);
		contentPanel.add(ant1);
		
		final JCheckBox ant2 = new JCheckBox("Ant2");
		ant2.setBounds(132, 144, 63, 23);
		contentPanel.add(ant2);
		
		final JCheckBox ant3 = new JCheckBox("Ant3");
		ant3.setBounds(197, 144, 63, 23);
		contentPanel.add(ant3);
		
		final JCheckBox ant4 = new JCheckBox("Ant4");
		ant4.setBounds(262, 144, 69, 23);
		contentPanel.add(ant4);
		
		 connParam = new JTextField();
		connParam.setBounds(147, 97, 128, 21);
		contentPanel.add(connParam);
		connParam.setColumns(10);
		
		JPanel buttonPane = new JPanel();
		buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
		getContentPane().add(buttonPane, BorderLayout.SOUTH);
		{
			JButton okButton = new JButton("OK");
			okButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					
					// Each branch both builds connParam where needed and records the type code; an
					// index outside 0 to 2 records no type but still publishes the results below.
					if(connectType.getSelectedIndex()==0)
					{		
						if(comNum.getSelectedIndex()>=0&& BPS.getSelectedIndex()>=0 )
						{
							// Overwrites any typed text, e.g. COM3 with 19200 gives "COM3:19200".
							connParam.setText(comNum.getSelectedItem().toString()+":"+BPS.getSelectedItem().toString());
						}
						Performance_R_List._AddConnectType=0;
						
					}
					else if(connectType.getSelectedIndex()==1)
					{
						Performance_R_List._AddConnectType=1;
					}
					else if(connectType.getSelectedIndex()==2)
					{
						// Rebuilds only when an address is entered; with a blank address the
						// current connParam text is kept as is. Address 5, COM2 and 9600 give
						// "5:COM2:9600".
						if(comNum.getSelectedIndex()>=0 && BPS.getSelectedIndex()>=0 &&!Helper_String.isNullOrEmpty(_485Add.getText().trim()) )
						{
							connParam.setText(_485Add.getText().trim()+":"+comNum.getSelectedItem().toString()+":"+BPS.getSelectedItem().toString());
						}
						Performance_R_List._AddConnectType=2;
					}
					
					// Results go back through static fields rather than a return value, and Flag
					// is set after all three so it marks that they hold a confirmed entry.
					Performance_R_List._AddConnectID=connParam.getText().trim();
					Performance_R_List._AddANTParam=GetReadParam();
					
					Performance_R_List.Flag = true;
					close();
				}
				// Sums one bit per checked antenna, Ant1=1, Ant2=2, Ant3=4, Ant4=8, and returns
				// the decimal text; Ant1 and Ant3 checked give "5", none checked gives "0".
				private String GetReadParam() {
	                String rt = "";	
	                int antValue = 0;
	                if (ant1.isSelected()) antValue += 1;
	                if (ant2.isSelected()) antValue += 2;
	                if (ant3.isSelected()) antValue += 4;
	                if (ant4.isSelected()) antValue += 8;            
	                rt += antValue;           
	                return rt;
				}
			});
			okButton.setActionCommand("OK");
			buttonPane.add(okButton);
			getRootPane().setDefaultButton(okButton);
		}
		{
			JButton cancelButton = new JButton("Cancel");
			cancelButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					close();
				}
			});
			cancelButton.setActionCommand("Cancel");
			buttonPane.add(cancelButton);
		}
		
		// Registered after the items were added, so the initial RS232 selection fires no event and
		// the controls keep their constructed visibility until the user changes the type.
		connectType.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent arg0) {
				// Defaults are written only into a blank field, so switching types keeps whatever
				// the user already typed.
				if(connectType.getSelectedIndex()==0)
				{
					if(Helper_String.isNullOrEmpty(connParam.getText().trim()))
						connParam.setText("COM1:115200");
					_485Add.setVisible(false);
					BPS.setVisible(true);
					comNum.setVisible(true);
					
				}
				else if(connectType.getSelectedIndex()==1)
				{
					if(Helper_String.isNullOrEmpty(connParam.getText().trim()))
						connParam.setText("192.168.1.116:9090");
					_485Add.setVisible(false);
					BPS.setVisible(false);
					comNum.setVisible(false);
				}
				else if(connectType.getSelectedIndex()==2)
				{
					if(Helper_String.isNullOrEmpty(connParam.getText().trim()))
						connParam.setText("1:COM1:115200");
					_485Add.setVisible(true);
					BPS.setVisible(true);
					comNum.setVisible(true);
				}
			}
		});
	}
	/**
	 * Only hides the dialog; the instance and its field values remain, so it can be shown again.
	 */
	protected void close() {
		setVisible(false);
		
	}
}
