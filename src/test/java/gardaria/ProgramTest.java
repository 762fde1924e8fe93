/*
 * Exercises the program's dialogs and main window against one ReaderStandIn. The areas covered are
 * TCP and RS-485 connects, device search, column choice, custom commands, tag write, lock and
 * destroy dialogs, the toolbar's read and stop, the option dialog's working frequency, and the GPO
 * dialog. One SingleMainForm is built on the event thread for the whole class and shared by the
 * tests. Each test makes its own connection and often sets the static SingleMainForm.ConnID
 * itself. After each test every connection is closed and ConnID is cleared. Gui.Press returns the
 * text of any message box a button shows, or null, and the assertions rest on that.
 */
package gardaria;

import static org.junit.Assert.*;

import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

import SelroNia.CLReader;
import SelroNia.Param_Set;
import SelroNia.RFID_Option;
import SelroNia.TestLog;
import reader.ReaderStandIn;

public class ProgramTest {

	static ReaderStandIn reader;
	static String tcpID;
	static SingleMainForm form;

	@BeforeClass
	public static void Start() throws Exception {
		reader = new ReaderStandIn(0, 1);
		tcpID = "127.0.0.1:" + reader.GetPort();
		// The form is built on the event thread, and invokeAndWait makes it ready before any test
		// starts.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				form = new SingleMainForm();
			}
		});
	}

	@AfterClass
	public static void Stop() throws Exception {
		reader.Close();
	}

	@After
	public void CloseAll() {
		CLReader.CloseAllConnect();
		SingleMainForm.ConnID = "";
	}

	@Test
	public void mainWindowOpensWithItsToolbar() throws Exception {
		// main shows its frame later, so the test polls up to 100 times, 100 ms apart, for a
		// showing JFrame.
		SingleMainForm.main(null);
		JFrame frame = null;
		for (int i = 0; i < 100 && frame == null; i++) {
			Thread.sleep(100);
			for (Frame f : Frame.getFrames()) {
				if (f.isShowing() && f instanceof JFrame) {
					frame = (JFrame) f;
				}
			}
		}
		assertNotNull(frame);
		int icons = 0;
		for (JButton b : Gui.Find(frame.getContentPane(), JButton.class)) {
			Icon icon = b.getIcon();
			// Only buttons whose icon has a positive width count, so icons that failed to load are
			// not counted; all 11 must be present.
			icons += icon != null && icon.getIconWidth() > 0 ? 1 : 0;
		}
		assertEquals(11, icons);
		// The frame is disposed so it does not stay open for later tests.
		frame.dispose();
	}

	@Test
	public void tcpConnectSetsConnIDAndAWrongPortLeavesItEmpty() throws Exception {
		TcpConnectReader dialog = new TcpConnectReader(form);
		// The second text field is the port; the host is left as the dialog fills it.
		JTextField port = Gui.Find(dialog.getContentPane(), JTextField.class).get(1);
		// Nothing listens on loopback port 1, so Confirm reports failure and ConnID stays empty.
		port.setText("1");
		assertTrue(Gui.Press(Gui.Button(dialog.getContentPane(), JButton.class, "Confirm")).startsWith("Failure!"));
		assertEquals("", SingleMainForm.ConnID);

		port.setText(String.valueOf(reader.GetPort()));
		// With the ReaderStandIn's port, ConnID becomes host:port.
		assertEquals("Success!", Gui.Press(Gui.Button(dialog.getContentPane(), JButton.class, "Confirm")));
		assertEquals(tcpID, SingleMainForm.ConnID);
	}

	@Test
	public void rs485ConnectSetsConnID() throws Exception {
		String path = new File("target/COM3").getAbsolutePath();
		// socat links a pty at target/COM3 to the reader's TCP port, so the dialog can open that
		// path as a serial port.
		Process socat = TestLog.SerialLink(path, reader.GetPort());
		try {
			_485ConnectReader dialog = new _485ConnectReader(form);
			Gui.Press(Gui.Button(dialog.getContentPane(), JButton.class, "Manual Fill"));
			Gui.Find(dialog.getContentPane(), JTextField.class).get(0).setText(path);
			Gui.Find(dialog.getContentPane(), JComboBox.class).get(1).setSelectedItem("115200");
			assertEquals("Success!", Gui.Press(Gui.Button(dialog.getContentPane(), JButton.class, "Confirm")));
			// The serial ConnID joins 1, the path and the baud rate with colons.
			assertEquals("1:" + path + ":115200", SingleMainForm.ConnID);
			// Stop answering "0|OK" shows that commands really travel over the pty link.
			assertEquals("0|OK", CLReader.Stop(SingleMainForm.ConnID));
		} finally {
			// socat is killed in finally, so the pty does not outlive the test.
			socat.destroy();
		}
	}

	@Test
	public void columnChoiceChangesTheShownColumns() throws Exception {
		TableShowOption dialog = new TableShowOption();
		Gui.Button(dialog.getContentPane(), JCheckBox.class, "EPC").setSelected(false);
		Gui.Button(dialog.getContentPane(), JCheckBox.class, "ReadTime").setSelected(true);
		Gui.Press(Gui.Button(dialog.getContentPane(), JButton.class, "OK"));
		// Unticking EPC clears entry 1 of the static 18-entry TableShowColumnIndex, and ticking
		// ReadTime sets entry 17.
		assertFalse(SingleMainForm.TableShowColumnIndex[1]);
		assertTrue(SingleMainForm.TableShowColumnIndex[17]);
		assertEquals(18, SingleMainForm.TableShowColumnIndex.length);
	}

	@Test
	public void customSendShowsTheReadersReply() throws Exception {
		assertTrue(CLReader.CreateTcpConn(tcpID, form));
		SingleMainForm.ConnID = tcpID;
		SendCommand dialog = new SendCommand();
		Gui.Find(dialog.getContentPane(), JTextField.class).get(0).setText("02FF0000");
		// Send shows no box; the reply goes into the dialog's text area.
		assertNull(Gui.Press(Gui.Button(dialog.getContentPane(), JButton.class, "Send")));
		// Only the presence of the reply's hex after "Receive: " is checked.
		assertTrue(Gui.Find(dialog.getContentPane(), JTextArea.class).get(0).getText()
				.contains("Receive: AA02FF000100"));
	}

	@Test
	public void searchListsTheStandInAndADoubleClickConnects() throws Exception {
		// Device search joins a multicast group on every interface: only where loopback is all.
		Assume.assumeTrue(SelroNia.DeviceSearch.getLocalIPList().equals(java.util.Arrays.asList("127.0.0.1")));
		final SearchDevice dialog = new SearchDevice(form);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				dialog.setVisible(true);
			}
		});
		// The dialog is showing, so its search results fill this table over time.
		final JTable table = Gui.Find(dialog.getContentPane(), JTable.class).get(0);
		int row = -1;
		for (int i = 0; i < 100 && row < 0; i++) {
			Thread.sleep(100);
			for (int r = 0; r < table.getRowCount(); r++) {
				// A row is this reader when column 2 equals its port as a string.
				if (String.valueOf(reader.GetPort()).equals(table.getValueAt(r, 2))) {
					row = r;
				}
			}
		}
		assertTrue(row >= 0);
		assertEquals("127.0.0.1", table.getValueAt(row, 1));
		// A synthetic click with click count 2 is sent to the first cell of that row on the event
		// thread. The dialog must connect to that row's address and hide itself.
		final java.awt.Rectangle cell = table.getCellRect(row, 0, true);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, 0, 0,
						cell.x + 1, cell.y + 1, 2, false));
			}
		});
		assertEquals(tcpID, SingleMainForm.ConnID);
		assertFalse(dialog.isVisible());
	}

	static final String EPC1 = "E20000000000000000000001", TID1 = "E2003412013C000000000001";
	static final String GBEPC1 = "3000000000000000000000A1", GBTID1 = "E0A10000000000000000000B";
	static final String GBEPC2 = "3000000000000000000000A2", GBTID2 = "E0A10000000000000000000C";

	@Test
	public void epcAreaStartChoiceSetsTheStartPosition() throws Exception {
		Tag_Option dialog = new Tag_Option(EPC1, TID1, "", 1);
		List<JComboBox> boxes = Gui.Find(dialog.getContentPane(), JComboBox.class);
		boxes.get(1).setSelectedItem("EPC");
		// The EPC area's start choice: PC at word 1, EPC at word 2.
		boxes.get(3).setSelectedItem("EPC");
		// The sixth text field is the start position, which becomes 0002 once EPC is chosen.
		assertEquals("0002", Gui.Find(dialog.getContentPane(), JTextField.class).get(5).getText());
	}

	@Test
	public void userDataDialogsWriteAsManyWordsAsTheLengthFieldSays() throws Exception {
		// The 6C tag's user area starts 1111 2222. The GB tag's area holds four zero words, then
		// 1111 2222 3333 4444.
		reader.tags.Load("6C " + EPC1 + " " + TID1 + " 11112222",
				"GB " + GBEPC1 + " " + GBTID1 + " 00000000000000001111222233334444");
		TestLog log = new TestLog();
		assertTrue(CLReader.CreateTcpConn(tcpID, log));
		SingleMainForm.ConnID = tcpID;
		assertEquals("Write OK！", Confirm(new FunctionWriteUserdata(EPC1, TID1, 1, form), "ABCD", "1"));
		// One word ABCD replaces the first word 1111, so the first two words read back as
		// ABCD2222.
		assertEquals("ABCD2222", UserData(log, RFID_Option.GetEPC(tcpID, "1|0|3,000002")));
		// The GB dialog writes area 0 from word 4.
		assertEquals("Write OK！", Confirm(new FunctionWriteUserdata_GB(GBEPC1, GBTID1, 1, form), "ABCD1234", "2"));
		// Two words ABCD1234 from word 4 replace 1111 and 2222, and the three words read from word
		// 4 give ABCD12343333.
		assertEquals("ABCD12343333", UserData(log, RFID_Option.GetGB(tcpID, "1|0|3,30000403")));
	}

	/**
	 * Puts the data in the dialog's first text area and the word count in its fourth text field,
	 * then returns the message of the box that Confirm shows.
	 */
	String Confirm(JDialog dialog, String data, String words) throws Exception {
		Gui.Find(dialog.getContentPane(), JTextArea.class).get(0).setText(data);
		Gui.Find(dialog.getContentPane(), JTextField.class).get(3).setText(words);
		return Gui.Press(Gui.Button(dialog.getContentPane(), JButton.class, "Confirm"));
	}

	/**
	 * The user data of the tag that the read just started (its reply rt) delivers to log.
	 */
	String UserData(TestLog log, String rt) throws Exception {
		assertEquals("0|OK", rt);
		// Waits up to 100 tries of 50 ms for a delivery.
		for (int i = 0; i < 100 && log.tags.isEmpty(); i++) {
			Thread.sleep(50);
		}
		// The tag is removed from the log, so the next call waits for the next delivery instead of
		// reusing this one.
		return log.tags.remove(0)._UserData;
	}

	@Test
	public void gbMatchEpcActsOnTheTagOfThatEpc() throws Exception {
		// The second tag: kill password 87654321, access password 12345678.
		reader.tags.Load("GB " + GBEPC1 + " " + GBTID1 + " 0000 0000000011111111",
				"GB " + GBEPC2 + " " + GBTID2 + " 0000 8765432112345678");
		// The form receives the callbacks; the dialog's results come from the replies shown in its
		// boxes.
		assertTrue(CLReader.CreateTcpConn(tcpID, form));
		SingleMainForm.ConnID = tcpID;
		// Opened on the second tag's row of an EPC-only read, with no TID: write, lock and destroy
		// with its passwords.
		Tag_OptionGB dialog = new Tag_OptionGB(GBEPC2, "", "", 1);
		Gui.Find(dialog.getContentPane(), JComboBox.class).get(0).setSelectedItem("Match EPC");
		Gui.Find(dialog.getContentPane(), JComboBox.class).get(1).setSelectedItem("UserData");
		JTabbedPane tabs = Gui.Find(dialog.getContentPane(), JTabbedPane.class).get(0);
		// The write and lock tabs use the access password and the destroy tab the kill password,
		// in tab order.
		String[] passwords = { "12345678", "12345678", "87654321" };
		for (int tab = 0; tab < 3; tab++) {
			Container panel = (Container) tabs.getComponentAt(tab);
			List<JTextField> fields = Gui.Find(panel, JTextField.class);
			// The last text field of each tab is taken as its password field.
			fields.get(fields.size() - 1).setText(passwords[tab]);
			// Each tab's Confirm must reach the tag chosen by its EPC alone and succeed.
			assertEquals("0|OK", Gui.Press(Gui.Button(panel, JButton.class, "Confirm")));
		}
	}

	@Test
	public void serialConfirmWithNoPortListedSaysFailure() throws Exception {
		SerialConnectReader dialog = new SerialConnectReader(form);
		// With no serial port listed, Confirm can only report failure.
		assertTrue(Gui.Press(Gui.Button(dialog.getContentPane(), JButton.class, "Confirm")).startsWith("Failure!"));
	}

	/**
	 * Calls the frame's first WindowFocusListener on the event thread as a focus gain would. It
	 * returns the message of any box that call leads to, or null.
	 */
	static String Focus(final JFrame frame) throws Exception {
		return Gui.Do(new Runnable() {
			public void run() {
				frame.getWindowFocusListeners()[0].windowGainedFocus(null);
			}
		});
	}

	/**
	 * Connects over TCP, sets ConnID and sends the frame a focus gain.
	 */
	static void Connect(JFrame frame) throws Exception {
		assertTrue(CLReader.CreateTcpConn(tcpID, form));
		SingleMainForm.ConnID = tcpID;
		Focus(frame);
	}

	@Test
	public void aGlobalReadTheReaderRefusesShowsOneError() throws Exception {
		JFrame frame = (JFrame) Gui.Field(form, "frmRfid");
		Connect(frame);
		SingleMainForm.readVarParam_6C = "5,00"; // a GB block, refused in a 6C read
		// With GlobalReadFlag set, the focus gain is followed by one box whose message starts with
		// code 1.
		SingleMainForm.GlobalReadFlag = true;
		assertTrue(Focus(frame).startsWith("1|"));
		// Closing the box gives the window focus again.
		assertNull(Focus(frame));
	}

	@Test
	public void aReadCutOffByCloseOrANewConnectionTypeRefreshesAfterReconnecting() throws Exception {
		JFrame frame = (JFrame) Gui.Field(form, "frmRfid");
		JButton read = ExportAndMultipleTest.Tool(frame, "10010.png");
		JLabel time = null; // the figure beside "Time(mS):"
		for (JLabel l : Gui.Find(frame.getContentPane(), JLabel.class)) {
			// The label reading "Time(mS):" leads to its parent, whose third child holds the
			// figure; the last matching label wins.
			time = l.getText().equals("Time(mS):") ? (JLabel) l.getParent().getComponent(2) : time;
		}
		// Two ways of cutting a running read are tried in turn: the 10022 toolbar button and the
		// TCP menu item.
		for (AbstractButton cut : new AbstractButton[] { ExportAndMultipleTest.Tool(frame, "10022.png"),
				Gui.Button(frame.getJMenuBar(), JMenuItem.class, "TCP") }) {
			Connect(frame);
			assertNull(Gui.Press(read));
			Gui.Press(cut);
			// The TCP menu item opens a TcpConnectReader, which is disposed so it does not stay
			// open.
			for (Window w : Window.getWindows()) {
				if (w instanceof TcpConnectReader) {
					w.dispose();
				}
			}
			Thread.sleep(1200); // the refresh thread wakes after the connection is gone
			Connect(frame);
			// After reconnecting, the read button must be enabled again, and a new read must move
			// the time figure off 0 within about 3 seconds.
			assertTrue(read.isEnabled());
			assertNull(Gui.Press(read));
			for (int i = 0; i < 30 && time.getText().equals("0"); i++) {
				Thread.sleep(100);
			}
			assertNotEquals("0", time.getText());
			// The read is stopped so the next round starts with no read running.
			Gui.Press(ExportAndMultipleTest.Tool(frame, "10013.png"));
		}
	}

	@Test
	public void optionDialogListsAJpOrAutoWorkingFrequencyThenLoadsTheRestAndBoxesAnError() throws Exception {
		assertTrue(CLReader.CreateTcpConn(tcpID, form));
		SingleMainForm.ConnID = tcpID;
		// GPI1's delay, which the dialog loads after the working frequency.
		Param_Set.SetReaderGPIParam(tcpID, "0|1|2|1,77");
		// Range, working frequency, then the mode and list the dialog shows: JP has no table.
		String[][] cases = { { "5", "0|0,3", "Specified", "[0, 3]" }, { "0", "1", "Auto", "[]" } };
		SettingReader_Option dialog = null;
		try {
			// Each case sets range and working frequency before the dialog opens, because the
			// dialog loads them on opening. The previous case's dialog is disposed first.
			for (String[] c : cases) {
				if (dialog != null) {
					dialog.dispose();
				}
				RFID_Option.SetReaderRF(tcpID, c[0]);
				RFID_Option.SetReaderWorkFrequency(tcpID, c[1]);
				// The final copy lets the inner Runnable show the dialog just made.
				final SettingReader_Option opened = dialog = new SettingReader_Option();
				SwingUtilities.invokeAndWait(new Runnable() {
					public void run() {
						opened.setVisible(true);
					}
				});
				// Waits for windowOpened, which runs after setVisible.
				SwingUtilities.invokeAndWait(new Runnable() {
					public void run() {
					}
				});
				JComboBox<?> wf1 = WorkingFrequencyMode(dialog);
				// The channel list is the second combo box beside the mode box.
				JComboBox<?> wf2 = Gui.Find(wf1.getParent(), JComboBox.class).get(1);
				List<Object> list = new ArrayList<Object>();
				for (int i = 0; i < wf2.getItemCount(); i++) {
					list.add(wf2.getItemAt(i));
				}
				assertEquals(c[2], wf1.getSelectedItem());
				assertEquals(c[3], list.toString());
				// gs5 showing the GPI delay 77 proves loading went on past the working frequency.
				assertEquals("77", ((JTextField) Gui.Field(dialog, "gs5")).getText());
			}
			// No connection there: the reply is the error "-1", which Get shows in a box.
			SingleMainForm.ConnID = "127.0.0.1:1";
			assertEquals("-1", Gui.Press(Gui.Button(WorkingFrequencyMode(dialog).getParent(), JButton.class, "Get")));
		} finally {
			// The dialog is disposed and factory settings are restored, so the range, frequency
			// and GPI changes do not reach later tests.
			dialog.dispose();
			Param_Set.SetReaderRestoreFactory(tcpID, "5AA5A55A");
		}
	}

	/**
	 * The mode box is the one whose first entry is "Specified".
	 */
	static JComboBox<?> WorkingFrequencyMode(SettingReader_Option dialog) {
		for (JComboBox<?> c : Gui.Find(dialog.getContentPane(), JComboBox.class)) {
			if (c.getItemCount() > 0 && "Specified".equals(c.getItemAt(0))) {
				return c;
			}
		}
		throw new AssertionError("no working frequency");
	}

	@Test
	public void gpoDialogSendsLowAsZeroAndHighAsOne() throws Exception {
		assertTrue(CLReader.CreateTcpConn(tcpID, form));
		SingleMainForm.ConnID = tcpID;
		// Port 2 is set through Param_Set before the dialog opens, so the dialog starts from that
		// state.
		Param_Set.SetReaderGPOState(tcpID, "2,1");
		SettingSetGPO dialog = new SettingSetGPO();
		Gui.Button(dialog.getContentPane(), JCheckBox.class, "1").setSelected(true);
		Gui.Button(dialog.getContentPane(), JCheckBox.class, "2").setSelected(true);
		Gui.Find(dialog.getContentPane(), JComboBox.class).get(0).setSelectedItem("High");
		// Ports 1 and 2 are ticked and High is chosen. The reader's gpo field, read by reflection,
		// must then hold 1 for port 1 only.
		assertEquals("0|OK", Gui.Press(Gui.Button(dialog.getContentPane(), JButton.class, "Set")));
		// Port 2's level is left as the dialog shows it.
		assertArrayEquals(new byte[] { 1, 0, 0, 0 }, (byte[]) Gui.Field(reader.settings, "gpo"));
	}
}
