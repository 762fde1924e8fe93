package SelroNia;

import static org.junit.Assert.*;

import java.io.File;

import org.junit.After;
import org.junit.Test;

public class ConnectTest extends StandInTest {

	Process socat;

	@After
	public void CloseLink() {
		CLReader.CloseAllConnect();
		if (socat != null) {
			socat.destroy();
		}
	}

	/**
	 * Each call starts a new link at target/COM3 and keeps only the newest process in socat.
	 */
	String Link() throws Exception {
		String path = new File("target/COM3").getAbsolutePath();
		socat = TestLog.SerialLink(path, reader.GetPort());
		return path;
	}

	@Test
	public void tcpConnectionStopsAReadAndCloseUnregistersIt() throws Exception {
		assertTrue(CLReader.CreateTcpConn(tcpID, log));
		assertEquals("0|OK", CLReader.Stop(tcpID));
		CLReader.CloseConn(tcpID);
		assertFalse(CLReader.HP_CONNECT.containsKey(tcpID));
		// With the connection gone from HP_CONNECT, Send takes its not-connected branch, so the
		// reply starts with "-1|".
		assertTrue(RFID_Option.StopReader(tcpID).startsWith("-1|"));
	}

	@Test
	public void serialConnectionStopsARead() throws Exception {
		String connID = Link() + ":115200";
		assertTrue(CLReader.CreateSerialConn(connID, log));
		assertEquals("0|OK", RFID_Option.StopReader(connID));
		CLReader.CloseConn(connID);
		// Nothing is linked at target/COM9, so opening it must fail.
		assertFalse(CLReader.CreateSerialConn(new File("target/COM9").getAbsolutePath() + ":115200", log));
	}

	@Test
	public void serialConnectionOpensItsOwnPortAfterAnotherIsLookedUp() throws Exception {
		SelroNia.Connect.SerialConnect conn = new SelroNia.Connect.SerialConnect(Link(), 115200);
		// The second port is only constructed, never opened; the first must still open afterwards.
		new SelroNia.Connect.SerialConnect(new File("target/COM9").getAbsolutePath(), 115200);
		assertTrue(conn.OpenConnect());
		conn.CloseConnect();
	}

	@Test
	public void rs485AnswersOnlyTheReadersAddress() throws Exception {
		String port = Link();
		assertTrue(CLReader.Create485Conn("1:" + port + ":115200", log));
		assertEquals("0|OK", RFID_Option.StopReader("1:" + port + ":115200"));
		CLReader.CloseAllConnect();
		// The link is torn down and rebuilt so that the address 2 connection gets a fresh port.
		socat.destroy();

		port = Link();
		assertTrue(CLReader.Create485Conn("2:" + port + ":115200", log));
		// Address 2 must not get a zero status code, while address 1 got "0|OK".
		assertNotEquals(0, CLReader.GetReturnData(RFID_Option.StopReader("2:" + port + ":115200")));
	}

	@Test
	public void listenerAcceptsConnectionsOnItsPort() throws Exception {
		// Binding port 0 picks a free port, which is closed again so the listener can take it.
		java.net.ServerSocket s = new java.net.ServerSocket(0);
		int port = s.getLocalPort();
		s.close();
		SelroNia.Connect.Listener listener = new SelroNia.Connect.Listener("127.0.0.1", String.valueOf(port), log);
		new java.net.Socket("127.0.0.1", port).close();
		listener.Close();
	}

	@Test
	public void tcpToAPortWhereNothingListensFails() throws Exception {
		// The same free-port trick, but nothing listens afterwards, so the connect is refused.
		java.net.ServerSocket s = new java.net.ServerSocket(0);
		String connID = "127.0.0.1:" + s.getLocalPort();
		s.close();
		assertFalse(CLReader.CreateTcpConn(connID, log));
		assertFalse(CLReader.HP_CONNECT.containsKey(connID));
	}
}
