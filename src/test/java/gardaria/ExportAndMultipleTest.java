/*
 * Drives the program's Swing windows against two ReaderStandIn instances. SingleMainForm's tag
 * table is filled by reads, exported through the Excel menu and file chooser, and compared cell by
 * cell with the written sheet; its toolbar's read and stop are then checked. Performance_R_List
 * adds both readers through AddConnectBy_R_List, reads them together, stops, and removes one. Gui
 * presses buttons on the event thread and answers message boxes. After each test every connection
 * is closed and the static SingleMainForm.ConnID is cleared, so no test inherits another's
 * connection.
 */
package gardaria;

import static org.junit.Assert.*;

import java.awt.Window;
import java.io.File;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import SelroNia.CLReader;
import SelroNia.RFID_Option;
import jxl.Sheet;
import jxl.Workbook;
import reader.ReaderStandIn;

public class ExportAndMultipleTest {

	static final String EPC1 = "E20000000000000000000A01", EPC2 = "E20000000000000000000B02";
	static ReaderStandIn reader1, reader2;

	@BeforeClass
	public static void Start() throws Exception {
		reader1 = new ReaderStandIn(0, 1);
		reader2 = new ReaderStandIn(0, 1);
		reader1.tags.Load("6C " + EPC1 + " E2003412013C000000000001", "6B E004000000000001");
		reader2.tags.Load("6C " + EPC2 + " E2003412013C000000000002");
	}

	@AfterClass
	public static void Stop() throws Exception {
		reader1.Close();
		reader2.Close();
	}

	@After
	public void CloseAll() {
		CLReader.CloseAllConnect();
		// ConnID is static, so without this it would carry into the next test.
		SingleMainForm.ConnID = "";
	}

	@Test
	public void exportWritesTheTagTableToAnXlsFile() throws Exception {
		final SingleMainForm form = new SingleMainForm();
		String connID = "127.0.0.1:" + reader1.GetPort();
		// The form is given as the receiver of the reader's tag callbacks, which is how its table
		// fills.
		assertTrue(CLReader.CreateTcpConn(connID, form));
		assertTrue(RFID_Option.GetEPC(connID, "1|0").startsWith("0"));
		// The table is a private field, read by reflection.
		JTable table = (JTable) Gui.Field(form, "table_1");
		for (int i = 0; i < 50 && table.getRowCount() < 1; i++) {
			Thread.sleep(100);
		}
		// Column 1 of the table holds the EPC.
		assertEquals(EPC1, table.getValueAt(0, 1));
		// A 6B row has no EPC: its cell is empty.
		assertTrue(RFID_Option.Get6B(connID, "1|0|0").startsWith("0"));
		for (int i = 0; i < 50 && table.getRowCount() < 2; i++) {
			Thread.sleep(100);
		}
		// The 6B row's EPC cell holds null, which the export must write as an empty cell, as
		// compared below with Objects.toString.
		assertNull(table.getValueAt(1, 1));

		JFrame frame = (JFrame) Gui.Field(form, "frmRfid");
		// The menu item opens a modal chooser dialog. Its own event loop still runs Gui's queued
		// marker, and the chooser shows no JOptionPane, so Press returns while the dialog is up.
		Gui.Press(Gui.Button(frame.getJMenuBar(), JMenuItem.class, "Excel(*.xls)"));
		final File file = new File("target/tags.xls").getAbsoluteFile();
		// Removing an earlier export keeps the file-exists wait from ending on an old file.
		file.delete();
		for (Window w : Window.getWindows()) {
			if (w.isShowing() && w instanceof javax.swing.JDialog) {
				final JFileChooser chooser = Gui.Find((javax.swing.JDialog) w, JFileChooser.class).get(0);
				// The chooser is given the path and approved on the event thread, which closes the
				// dialog and starts the export.
				SwingUtilities.invokeAndWait(new Runnable() {
					public void run() {
						chooser.setSelectedFile(file);
						chooser.approveSelection();
					}
				});
			}
		}
		for (int i = 0; i < 50 && !file.exists(); i++) {
			Thread.sleep(100);
		}
		// The file can appear before writing ends, so a short pause comes before it is opened.
		Thread.sleep(300);

		Sheet sheet = Workbook.getWorkbook(file).getSheet(0);
		assertEquals("EPC", sheet.getCell(1, 0).getContents());
		// Row 0 of the sheet holds the headers, so there is one more sheet row than table rows.
		assertEquals(table.getRowCount() + 1, sheet.getRows());
		for (int r = 0; r < table.getRowCount(); r++) {
			for (int c = 0; c < table.getColumnCount(); c++) {
				assertEquals(Objects.toString(table.getValueAt(r, c), ""), sheet.getCell(c, r + 1).getContents());
			}
		}

		// Read EPC empties the list and reads on: the tag's new row keeps counting.
		SingleMainForm.ConnID = connID;
		Gui.Do(new Runnable() {
			public void run() {
				// The frame's first WindowFocusListener is called directly on the event thread in
				// place of a real focus change.
				frame.getWindowFocusListeners()[0].windowGainedFocus(null);
			}
		});
		// Toolbar buttons have no text and are found by icon file name. Pressing read must show no
		// box.
		assertNull(Gui.Press(Tool(frame, "10010.png")));
		// Polls until a row exists and its count in column 5 reaches 3.
		for (int i = 0; i < 50 && (table.getRowCount() < 1
				|| Integer.parseInt(String.valueOf(table.getValueAt(0, 5))) < 3); i++) {
			Thread.sleep(100);
		}
		Gui.Press(Tool(frame, "10013.png"));
		// After stop, the single tag still has one row and its count kept rising past 3.
		assertEquals(1, table.getRowCount());
		assertTrue(Integer.parseInt(String.valueOf(table.getValueAt(0, 5))) >= 3);
	}

	/**
	 * Matches the end of each ImageIcon's description. It fails with an AssertionError when no
	 * content-pane button matches.
	 */
	static JButton Tool(JFrame frame, String image) {
		for (JButton b : Gui.Find(frame.getContentPane(), JButton.class)) {
			if (b.getIcon() instanceof ImageIcon && ((ImageIcon) b.getIcon()).getDescription().endsWith(image)) {
				return b;
			}
		}
		throw new AssertionError("no button " + image);
	}

	/**
	 * Fills a fresh add dialog by choosing the second entry of its first combo box. The address
	 * goes into the text field whose text contains a colon; if several do, the last one found
	 * wins. The list dialog's first focus listener must then show "Add device success!".
	 */
	void Add(final Performance_R_List dialog, ReaderStandIn reader) throws Exception {
		AddConnectBy_R_List add = new AddConnectBy_R_List();
		Gui.Find(add.getContentPane(), JComboBox.class).get(0).setSelectedIndex(1);
		JTextField connParam = null;
		for (JTextField f : Gui.Find(add.getContentPane(), JTextField.class)) {
			if (f.getText().contains(":")) {
				connParam = f;
			}
		}
		connParam.setText("127.0.0.1:" + reader.GetPort());
		Gui.Press(Gui.Button(add.getContentPane(), JButton.class, "OK"));
		assertEquals("Add device success!", Gui.Do(new Runnable() {
			public void run() {
				dialog.getWindowFocusListeners()[0].windowGainedFocus(null);
			}
		}));
	}

	@Test
	public void multipleReadsTwoReadersStopsAndRemovesOne() throws Exception {
		Performance_R_List dialog = new Performance_R_List();
		Add(dialog, reader1);
		Add(dialog, reader2);
		JList list = Gui.Find(dialog.getContentPane(), JList.class).get(0);
		assertEquals(2, list.getModel().getSize());

		// The first combo box's second entry is chosen before Start.
		Gui.Find(dialog.getContentPane(), JComboBox.class).get(0).setSelectedIndex(1);
		Gui.Press(Gui.Button(dialog.getContentPane(), JButton.class, "Start"));
		JTable table = Gui.Find(dialog.getContentPane(), JTable.class).get(0);
		Set<Object> epcs = new HashSet<Object>();
		// Polls up to 100 times, 100 ms apart, collecting column 1 of every row until both EPCs
		// have been seen.
		for (int i = 0; i < 100 && epcs.size() < 2; i++) {
			Thread.sleep(100);
			for (int r = 0; r < table.getRowCount(); r++) {
				epcs.add(table.getValueAt(r, 1));
			}
		}
		assertEquals(new HashSet<Object>(java.util.Arrays.asList(EPC1, EPC2)), epcs);
		// The TotalCount column is looked up by its header.
		int totalCount = table.getColumn("TotalCount").getModelIndex();
		assertTrue(Integer.parseInt(String.valueOf(table.getValueAt(0, totalCount))) > 0);
		assertNull(Gui.Press(Gui.Button(dialog.getContentPane(), JButton.class, "Stop")));

		String first = list.getModel().getElementAt(0).toString();
		list.setSelectedIndex(0);
		// Removing the selected first reader must close it too: its ID leaves CLReader.HP_CONNECT.
		assertEquals("Remove success!", Gui.Press(Gui.Button(dialog.getContentPane(), JButton.class, "Remove")));
		assertEquals(1, list.getModel().getSize());
		assertFalse(CLReader.HP_CONNECT.containsKey(first));
	}
}
