package SelroNia;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;

import reader.ReaderStandIn;

/**
 * A reader stand-in for each test class, its TCP connection ID, and a log for the SDK to deliver
 * to; connections are closed after each test.
 */
public abstract class StandInTest {

	static ReaderStandIn reader;
	static String tcpID;
	TestLog log = new TestLog();

	@BeforeClass
	public static void Start() throws Exception {
		reader = new ReaderStandIn(0, 1);
		tcpID = "127.0.0.1:" + reader.GetPort();
	}

	@AfterClass
	public static void Stop() throws Exception {
		reader.Close();
	}

	@After
	public void CloseConnections() {
		CLReader.CloseAllConnect();
	}
}
