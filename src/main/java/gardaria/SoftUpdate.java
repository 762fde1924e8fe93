/*
 * Builds a fixed-position upgrade dialog in which a button opens a file chooser that fills a text
 * field with the selected file's path, beside a start button, a progress bar and a percentage
 * label. The constructor creates and places every control. The chooser listener is the only
 * handler that changes state, and it writes only to the shared text field. Running main shows the
 * dialog on its own.
 */
package gardaria;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public class SoftUpdate extends JDialog {

	/**
	 * Builds the dialog with a null argument and shows it; any exception raised while building or
	 * showing it is printed rather than propagated.
	 */
	public static void main(String[] args) {
		try {
			SoftUpdate dialog = new SoftUpdate(null);
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	/**
	 * Every control is added to this panel, which has no layout manager, so each child's size and
	 * position come only from its own setBounds call.
	 */
	private final JPanel contentPanel = new JPanel();
	/**
	 * Kept as a field rather than a local so the chooser's listener can write the selected path
	 * into it.
	 */
	private JTextField textField;
	
	public SoftUpdate(String Type) {
		setTitle("软件升级");
		setBounds(100, 100, 459, 207);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		contentPanel.setLayout(null);

		JLabel lblNewLabel = new JLabel("升级文件:");
		lblNewLabel.setBounds(58, 55, 66, 15);
		contentPanel.add(lblNewLabel);
		
		textField = new JTextField();
		textField.setBounds(117, 52, 111, 21);
		contentPanel.add(textField);
		textField.setColumns(10);
		
		JButton btnNewButton = new JButton("●●●");
		btnNewButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				JFileChooser chooser = new JFileChooser();
				// "." resolves against the process's working directory, so browsing starts
				// wherever the program was launched.
				chooser.setCurrentDirectory(new File("."));
				chooser.setDialogTitle("choosertitle");

				// Only files can be picked, so the text field gets the upgrade file's path.
				chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

				chooser.setAcceptAllFileFilterUsed(false);
				// The field is overwritten only on an approved choice; cancelling the chooser
				// leaves any earlier path untouched.
				if (chooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) {
					textField.setText(chooser.getSelectedFile().toString());
				}
			}
		});
		btnNewButton.setBounds(232, 51, 26, 23);
		contentPanel.add(btnNewButton);
		
		JButton btnNewButton_1 = new JButton("开始升级");
		btnNewButton_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				
			}
		});
		btnNewButton_1.setBounds(278, 51, 93, 23);
		contentPanel.add(btnNewButton_1);
		
		JProgressBar progressBar = new JProgressBar();
		progressBar.setBounds(58, 94, 313, 14);
		contentPanel.add(progressBar);
		
		JLabel lblNewLabel_1 = new JLabel("0%");
		lblNewLabel_1.setBounds(219, 118, 26, 15);
		contentPanel.add(lblNewLabel_1);
		
	}
	private  void UpdateApplication()
	{
		
	}
	private  void UpdateBaseBand()
	{
		
	}
}
