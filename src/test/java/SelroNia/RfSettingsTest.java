/*
 * Sets RF and antenna settings on a ReaderStandIn through RFID_Option, UHFConifg and CLReader in
 * the string forms they accept. It reads each back in the form the matching getter returns. A
 * setter's "0|OK" is checked before its getter, and a TCP connection is made before every test and
 * closed after it by StandInTest.
 */
package SelroNia;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;


/**
 * RF and antenna settings (issue 6) through the strings the dialogs build.
 */
public class RfSettingsTest extends StandInTest {

	@Before
	public void Connect() {
		assertTrue(CLReader.CreateTcpConn(tcpID, log));
	}

	@Test
	public void antennaMaskComesBackUnsigned() throws Exception {
		// SettingReader_Option's comment example: ANT8 + ANT3 + ANT1.
		assertEquals("0|OK", RFID_Option.SetReaderANT(tcpID, "133"));
		// 133 = 128 + 4 + 1 does not fit a signed byte, where it would be -123. The getter must
		// give it back as 133.
		assertEquals("133", RFID_Option.GetReaderANT(tcpID));
	}

	@Test
	public void powerOfAntennas1And3() throws Exception {
		assertEquals("0|OK", RFID_Option.SetANTPowerParam(tcpID, "1,20&3,30"));
		// Antennas 2 and 4 were not named, so they read back as 30.
		assertEquals("1,20&2,30&3,30&4,30", RFID_Option.GetANTPowerParam(tcpID));
		java.util.HashMap<Integer, Integer> power = new java.util.HashMap<Integer, Integer>();
		power.put(2, 25);
		assertEquals(0, UHFConifg.SetANTPowerParam(tcpID, power));
		// The HashMap form changes only antenna 2 to 25. Antennas 1, 3 and 4 keep their earlier
		// values.
		assertEquals("1,20&2,25&3,30&4,30", RFID_Option.GetANTPowerParam(tcpID));
	}

	@Test
	public void baseBandComesBackAsSpeedQSessionSearch() throws Exception {
		assertEquals("0|OK", RFID_Option.SetEPCBaseBandParam(tcpID, "1,3&2,5&3,2&4,1"));
		// The index,value pairs come back as the values alone in index order: "1,3&2,5&3,2&4,1"
		// gives "3|5|2|1".
		assertEquals("3|5|2|1", RFID_Option.GetEPCBaseBandParam(tcpID));
	}

	@Test
	public void bandAndWorkFrequencies() throws Exception {
		assertEquals("0|OK", RFID_Option.SetReaderRF(tcpID, "3"));
		assertEquals("3", RFID_Option.GetReaderRF(tcpID));
		// SettingWorkingFrequency3 with c0, c3 and c49 ticked.
		assertEquals("0|OK", RFID_Option.SetReaderWorkFrequency(tcpID, "0|0,3,49"));
		// The mode and the channel list come back in the same form they were set.
		assertEquals("0|0,3,49", RFID_Option.GetReaderWorkFrequency(tcpID));
	}

	@Test
	public void tagUpdateKeepsTimesAbove255() throws Exception {
		assertEquals("0|OK", RFID_Option.SetTagUpdateParam(tcpID, "1,300&2,60"));
		// 300 is larger than one byte, so reading it back shows the time survives in more than one
		// byte.
		assertEquals("300|60", RFID_Option.GetTagUpdateParam(tcpID));
	}

	@Test
	public void autoSleepOnThenOffKeepsTheTime() throws Exception {
		assertEquals("0|OK", RFID_Option.SetReaderAutoSleepParam(tcpID, "1|1,50"));
		assertEquals("1|50", RFID_Option.GetReaderAutoSleepParam(tcpID));
		assertEquals("0|OK", RFID_Option.SetReaderAutoSleepParam(tcpID, "0"));
		// Setting "0" turns sleep off but keeps the stored time, 50.
		assertEquals("0|50", RFID_Option.GetReaderAutoSleepParam(tcpID));
	}

	@Test
	public void propertyHasFiveFields() throws Exception {
		assertEquals("0|36|4|0,1,2,3,4,5,6|0,1,2", RFID_Option.GetReaderProperty(tcpID));
	}

	@Test
	public void getsWithoutAConnectionReturnMinusOne() throws Exception {
		// No connection exists to loopback port 1, so every getter answers "-1".
		String none = "127.0.0.1:1";
		for (String rt : new String[] { RFID_Option.GetReaderANT(none), RFID_Option.GetANTPowerParam(none),
				RFID_Option.GetEPCBaseBandParam(none), RFID_Option.GetReaderRF(none),
				RFID_Option.GetReaderWorkFrequency(none), RFID_Option.GetTagUpdateParam(none),
				RFID_Option.GetReaderAutoSleepParam(none), RFID_Option.GetReaderProperty(none) }) {
			assertEquals("-1", rt);
		}
	}

	@Test
	public void restoreFactoryBringsSettingsBack() throws Exception {
		assertEquals(0, CLReader.GetReturnData(CLReader.SetBaseBand(tcpID, "1,0&2,4&3,1&4,0")));
		assertEquals(0, CLReader.GetReturnData(CLReader.SetTagUpdateParam(tcpID, "1,200&2,0")));
		// The factory restore goes through SetRF with its key string. It must undo both changes
		// above: baseband 0|4|1|0 comes back as 255|4|1|0, and tag update 200|0 as 0|0.
		assertEquals(0, CLReader.GetReturnData(CLReader.SetRF(tcpID, "0X5AA5A55A")));
		assertEquals("255|4|1|0", RFID_Option.GetEPCBaseBandParam(tcpID));
		assertEquals("0|0", RFID_Option.GetTagUpdateParam(tcpID));
	}
}
