/*
 * Builds a fixed-layout dialog for starting a TCP server, with a local IP combo box, a port field
 * preset to 9090, a Start button and a titled panel of tips. The constructor keeps the
 * SingleMainForm it is given and then lays out every control by absolute bounds. Running main
 * shows the dialog on its own with no owning form.
 */
package gardaria;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public class TCP_Server extends JDialog {

	/**
	 * Shows the dialog with a null context form and prints any exception raised while building or
	 * showing it.
	 */
	public static void main(String[] args) {
		try {
			TCP_Server dialog = new TCP_Server(null);
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private final JPanel contentPanel = new JPanel();
	private JTextField textField;
	/**
	 * Package-private reference to the form passed to the constructor; it is null when the dialog
	 * is started through main.
	 */
	SingleMainForm contextForm = null;
	public TCP_Server(SingleMainForm ContextForm) {
		contextForm = ContextForm;
		setTitle("TCP Server");
		setBounds(100, 100, 450, 268);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		contentPanel.setLayout(null);
		
		JLabel lblip = new JLabel("Local IP:");
		lblip.setBounds(22, 46, 66, 15);
		contentPanel.add(lblip);
		
		// Raw combo box created with no items, positioned to the right of the "Local IP:" label.
		JComboBox comboBox = new JComboBox();
		comboBox.setBounds(85, 43, 95, 21);
		contentPanel.add(comboBox);
		
		JLabel lblPort = new JLabel("Port:");
		lblPort.setBounds(200, 46, 44, 15);
		contentPanel.add(lblPort);
		
		textField = new JTextField();
		// The default port is held only as text, and nothing here parses or range-checks it.
		textField.setText("9090");
		textField.setBounds(242, 43, 66, 21);
		contentPanel.add(textField);
		textField.setColumns(10);
		
		JButton btnStart = new JButton("Start");
		btnStart.setBounds(328, 42, 66, 23);
		contentPanel.add(btnStart);
		
		// The tips panel has its own null layout, so its labels' bounds are relative to it; the
		// first tip at x=40 sits at 22+40=62 within contentPanel.
		JPanel panel = new JPanel();
		panel.setBounds(22, 91, 372, 116);
		panel.setBorder(BorderFactory.createTitledBorder("Tips:"));
		contentPanel.add(panel);
		panel.setLayout(null);
		
		// A JLabel draws a single line, so the hint is split over three labels placed 25 pixels
		// apart at y=29, 54 and 79.
		JLabel lblafterDeviceConfigured = new JLabel("● After device configured to client mode, start");
		lblafterDeviceConfigured.setBounds(40, 29, 322, 15);
		panel.add(lblafterDeviceConfigured);
		
		JLabel lbltcp = new JLabel("the TCP server mode, to device will take the");
		lbltcp.setBounds(40, 54, 322, 15);
		panel.add(lbltcp);
		
		JLabel lblPcip = new JLabel("initiative to the IP and port connected to PC");
		lblPcip.setBounds(40, 79, 322, 15);
		panel.add(lblPcip);

		
		btnStart.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				
				
			}
		});
	}
}
