package gardaria;

import static org.junit.Assert.*;

import java.awt.Frame;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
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
			icons += icon != null && icon.getIconWidth() > 0 ? 1 : 0;
		}
		assertEquals(11, icons);
		frame.dispose();
	}

	@Test
	public void tcpConnectSetsConnIDAndAWrongPortLeavesItEmpty() throws Exception {
		TcpConnectReader dialog = new TcpConnectReader(form);
		JTextField port = Gui.Find(dialog.getContentPane(), JTextField.class).get(1);
		port.setText("1");
		assertTrue(Gui.Press(Gui.Button(dialog.getContentPane(), JButton.class, "Confirm")).startsWith("Failure!"));
		assertEquals("", SingleMainForm.ConnID);

		port.setText(String.valueOf(reader.GetPort()));
		assertEquals("Success!", Gui.Press(Gui.Button(dialog.getContentPane(), JButton.class, "Confirm")));
		assertEquals(tcpID, SingleMainForm.ConnID);
	}

	@Test
	public void rs485ConnectSetsConnID() throws Exception {
		String path = new File("target/COM3").getAbsolutePath();
		Process socat = TestLog.SerialLink(path, reader.GetPort());
		try {
			_485ConnectReader dialog = new _485ConnectReader(form);
			Gui.Press(Gui.Button(dialog.getContentPane(), JButton.class, "Manual Fill"));
			Gui.Find(dialog.getContentPane(), JTextField.class).get(0).setText(path);
			Gui.Find(dialog.getContentPane(), javax.swing.JComboBox.class).get(1).setSelectedItem("115200");
			assertEquals("Success!", Gui.Press(Gui.Button(dialog.getContentPane(), JButton.class, "Confirm")));
			assertEquals("1:" + path + ":115200", SingleMainForm.ConnID);
			assertEquals("0|OK", CLReader.Stop(SingleMainForm.ConnID));
		} finally {
			socat.destroy();
		}
	}

	@Test
	public void columnChoiceChangesTheShownColumns() throws Exception {
		TableShowOption dialog = new TableShowOption();
		Gui.Button(dialog.getContentPane(), JCheckBox.class, "EPC").setSelected(false);
		Gui.Button(dialog.getContentPane(), JCheckBox.class, "ReadTime").setSelected(true);
		Gui.Press(Gui.Button(dialog.getContentPane(), JButton.class, "OK"));
		assertFalse(SingleMainForm.TableShowCloumnIndex[1]);
		assertTrue(SingleMainForm.TableShowCloumnIndex[17]);
		assertEquals(18, SingleMainForm.TableShowCloumnIndex.length);
	}

	@Test
	public void customSendShowsTheReadersReply() throws Exception {
		assertTrue(CLReader.CreateTcpConn(tcpID, form));
		SingleMainForm.ConnID = tcpID;
		SendCommand dialog = new SendCommand();
		Gui.Find(dialog.getContentPane(), JTextField.class).get(0).setText("02FF0000");
		assertNull(Gui.Press(Gui.Button(dialog.getContentPane(), JButton.class, "Send")));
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
		final JTable table = Gui.Find(dialog.getContentPane(), JTable.class).get(0);
		int row = -1;
		for (int i = 0; i < 100 && row < 0; i++) {
			Thread.sleep(100);
			for (int r = 0; r < table.getRowCount(); r++) {
				if (String.valueOf(reader.GetPort()).equals(table.getValueAt(r, 2))) {
					row = r;
				}
			}
		}
		assertTrue(row >= 0);
		assertEquals("127.0.0.1", table.getValueAt(row, 1));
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

	@Test
	public void serialConfirmWithNoPortListedSaysFailure() throws Exception {
		SerialConnectReader dialog = new SerialConnectReader(form);
		assertTrue(Gui.Press(Gui.Button(dialog.getContentPane(), JButton.class, "Confirm")).startsWith("Failure!"));
	}

	static String Focus(final JFrame frame) throws Exception {
		return Gui.Do(new Runnable() {
			public void run() {
				frame.getWindowFocusListeners()[0].windowGainedFocus(null);
			}
		});
	}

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
			time = l.getText().equals("Time(mS):") ? (JLabel) l.getParent().getComponent(2) : time;
		}
		for (AbstractButton cut : new AbstractButton[] { ExportAndMultipleTest.Tool(frame, "10022.png"),
				Gui.Button(frame.getJMenuBar(), JMenuItem.class, "TCP") }) {
			Connect(frame);
			assertNull(Gui.Press(read));
			Gui.Press(cut);
			for (Window w : Window.getWindows()) {
				if (w instanceof TcpConnectReader) {
					w.dispose();
				}
			}
			Thread.sleep(1200); // the refresh thread wakes after the connection is gone
			Connect(frame);
			assertTrue(read.isEnabled());
			assertNull(Gui.Press(read));
			for (int i = 0; i < 30 && time.getText().equals("0"); i++) {
				Thread.sleep(100);
			}
			assertNotEquals("0", time.getText());
			Gui.Press(ExportAndMultipleTest.Tool(frame, "10013.png"));
		}
	}
}
