/*
 * Drives tag reads against a ReaderStandIn through CLReader, RFID_Option, Tag6B and ListRead,
 * delivering to the TestLog made by StandInTest. Tags are loaded and a TCP connection is made
 * before each test. Each read call returns a status at once and the tags arrive later. Results are
 * therefore awaited with Until, by polling log.over (the count of read-over callbacks) or the size
 * of log.tags.
 */
package SelroNia;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import org.junit.Before;
import org.junit.Test;

import SelroNia.Protocol.Tag_Model;
import reader.ReaderStandIn;

public class ReadTagsTest extends StandInTest {

	static final String EPC1 = "E20000000000000000000001", EPC2 = "E20000000000000000000002";
	static final String TID1 = "E2003412013C000000000001", TID2 = "E2003412013C000000000002";

	@Before
	public void Connect() {
		// Each string loads one tag: its kind, then hex fields. The second 6C tag's extra field
		// 1111222233334444 is what the matched read later returns words 1 and 2 of, 22223333. The
		// 6B tag's bytes 00 11 22 33 44 55… give 22334455 for start 2 and length 4.
		reader.tags.Load("6C " + EPC1 + " " + TID1, "6C " + EPC2 + " " + TID2 + " 1111222233334444",
				"6B E004000000000001 00112233445566778899", "GB 3000000000000000000000A1 E0A10000000000000000000B");
		assertTrue(CLReader.CreateTcpConn(tcpID, log));
	}

	/**
	 * Polls every 50 ms for at most 100 tries, about 5 seconds. It then asserts the condition, so
	 * a missed result fails instead of hanging.
	 */
	static void Until(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
		}
		assertTrue(done.getAsBoolean());
	}

	/**
	 * Iteration holds the synchronized list's own lock, because its iterator is not synchronized
	 * and callbacks may add tags meanwhile.
	 */
	List<String> Field(Function<Tag_Model, String> field) {
		List<String> rt = new ArrayList<String>();
		synchronized (log.tags) {
			for (Tag_Model tag : log.tags) {
				rt.add(field.apply(tag));
			}
		}
		return rt;
	}

	@Test
	public void singleReadDeliversEachTagOnceThenOver() throws Exception {
		// "0|OK" only acknowledges the start; the two tags and the read-over arrive afterwards
		// through the log.
		assertEquals("0|OK", RFID_Option.GetEPC(tcpID, "1|0"));
		Until(() -> log.over == 1);
		assertEquals(java.util.Arrays.asList(EPC1, EPC2), Field(t -> t._EPC));
		assertEquals(tcpID, log.tags.get(0)._ReaderName);
	}

	@Test
	public void epcTidReadOnEveryAntennaCarriesTidsAndAMatchSelectsOneTag() throws Exception {
		// Example's read, but single: antennas 1-4, TID block 2,0006.
		assertEquals(0, CLReader._Tag6C.GetEPC_TID(tcpID, 15, 0));
		Until(() -> log.over == 1);
		// Two tags on each of four antennas give 8 deliveries, in tag order per antenna.
		assertEquals(8, log.tags.size());
		assertEquals(TID1, log.tags.get(0)._TID);
		assertEquals(TID2, log.tags.get(1)._TID);
		log.tags.clear();
		// ReaderTag_Param's custom read with the main form's signed mask: EPC 2 from bit 32, user words 1-2.
		assertTrue(RFID_Option.GetEPC(tcpID, "-1|0|1,01002060" + EPC2 + "&3,000102").startsWith("0"));
		// The counter is now 2 because over was not reset after the first read.
		Until(() -> log.over == 2);
		// The masked read delivers four tags. The last is EPC2 carrying user words 1 and 2 of its
		// user data.
		assertEquals(4, log.tags.size());
		assertEquals(EPC2, log.tags.get(3)._EPC);
		assertEquals("22223333", log.tags.get(3)._UserData);
	}

	@Test
	public void continuousReadRepeatsUntilStopped() throws Exception {
		// With the continuous flag the reader keeps delivering without a read-over, so at least
		// six tags arrive while over stays 0.
		assertEquals("0|OK", CLReader.Read_EPC(tcpID, "1|1"));
		Until(() -> log.tags.size() >= 6);
		assertEquals(0, log.over);
		assertEquals("0|OK", RFID_Option.StopReader(tcpID));
		// StopReader ends the read with exactly one read-over. The count taken afterwards must not
		// grow during the 200 ms pause.
		Until(() -> log.over == 1);
		int n = log.tags.size();
		Thread.sleep(200);
		assertEquals(n, log.tags.size());
	}

	@Test
	public void sixBReadDeliversTidsAndTheUserBytesTag6BAsksFor() throws Exception {
		assertEquals("0|OK", RFID_Option.Get6B(tcpID, "1|0|0"));
		Until(() -> log.over == 1);
		assertEquals("E004000000000001", log.tags.get(0)._TID);
		// Start 2, length 4: "1,0204", two hex digits each.
		assertEquals(0, Tag6B.Get6B_UserData(tcpID, 1, 0, 1, 2, 4));
		Until(() -> log.over == 2);
		assertEquals("22334455", log.tags.get(1)._UserData);
	}

	@Test
	public void gbReadDeliversEpcsAndTidsAndIsAcknowledged() throws Exception {
		// Acknowledgements from earlier tests are cleared so that the count awaited below covers
		// only this read.
		reader.tags.acks.clear();
		assertEquals("0|OK", RFID_Option.GetGB(tcpID, "3|0|2,0006"));
		Until(() -> log.over == 1);
		assertEquals(java.util.Arrays.asList("3000000000000000000000A1", "3000000000000000000000A1"), Field(t -> t._EPC));
		assertEquals("E0A10000000000000000000B", log.tags.get(0)._TID);
		// Two acknowledgements are awaited, matching the two deliveries of the one GB tag.
		Until(() -> reader.tags.acks.size() == 2);
	}

	/**
	 * The timeout also catches StopRead or Release not returning.
	 */
	@Test(timeout = 20000)
	public void listReadReadsBothReadersAndStopReadReturns() throws Exception {
		// A second reader with a different tag lets _ReaderName show that both connections
		// delivered.
		ReaderStandIn reader2 = new ReaderStandIn(0, 1);
		try {
			reader2.tags.Load("6C E2000000000000000000000F");
			String tcpID2 = "127.0.0.1:" + reader2.GetPort();
			ListRead lr = new ListRead();
			assertTrue(lr.AddSingleReader(1, tcpID, log));
			assertTrue(lr.AddSingleReader(1, tcpID2, log));
			lr.dic_ReadANTParam.put(tcpID, "1");
			lr.dic_ReadANTParam.put(tcpID2, "1");
			// A short _WaitTime keeps ListRead's rounds quick, so both readers deliver within
			// Until's wait.
			lr._WaitTime = 100;
			lr.StartRead(1, "|1");
			Until(() -> Field(t -> t._ReaderName).contains(tcpID) && Field(t -> t._ReaderName).contains(tcpID2));
			lr.StopRead();
			lr.Release();
			// Release must drop both readers' connections from CLReader.HP_CONNECT.
			assertTrue(CLReader.HP_CONNECT.isEmpty());
		} finally {
			reader2.Close();
		}
	}

	@Test
	public void readOnAnUnknownConnectionFails() throws Exception {
		// No connection was made to loopback port 1, so GetReturnData extracts a non-zero code
		// from the reply.
		assertNotEquals(0, CLReader.GetReturnData(RFID_Option.GetEPC("127.0.0.1:1", "1|0")));
	}
}
