package SelroNia;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

/**
 * Each setting through the strings its dialog builds, against the reader stand-in.
 */
public class ParamSetTest extends StandInTest {

	@Before
	public void Connect() {
		assertTrue(CLReader.CreateTcpConn(tcpID, log));
	}

	@Test
	public void readerInformationHasAReadableNameAndResetGivesNoStrayReply() throws Exception {
		// The reset comes first, so the information query after it must still return its own
		// reply, exactly three '|' fields.
		Param_Set.ReSetReader(tcpID);
		String[] info = Param_Set.GetReaderInformation(tcpID).split("\\|");
		assertEquals(3, info.length);
		assertEquals("UHF Reader Stand-in", info[1]);
		assertTrue(Integer.valueOf(info[2]) >= 0);
		assertEquals("V2.1.0", Param_Set.GetReaderBaseBandSoftVersion(tcpID));
	}

	@Test
	public void serialNetworkAndMacRoundTrip() throws Exception {
		assertEquals("0|OK", Param_Set.SetReaderSerialPortParam(tcpID, "3"));
		assertEquals("3", Param_Set.GetReaderSerialPortParam(tcpID));
		String ip = "192.168.1.116|255.255.255.0|192.168.1.1";
		assertEquals("0|OK", Param_Set.SetReaderNetworkPortParam(tcpID, ip));
		assertEquals(ip, Param_Set.GetReaderNetworkPortParam(tcpID));
		// The CLReader entry point writes the same setting, and reading through Param_Set shows
		// the new values.
		assertEquals("0|OK", CLReader.SetReaderNetworkPortParam(tcpID, "10.1.2.3|255.0.0.0|10.0.0.1"));
		assertEquals("10.1.2.3|255.0.0.0|10.0.0.1", Param_Set.GetReaderNetworkPortParam(tcpID));
		assertEquals("0|OK", Param_Set.SetReaderMacParam(tcpID, "E6-06-A9-3B-6C-75"));
		assertEquals("E6-06-A9-3B-6C-75", Param_Set.GetReaderMacParam(tcpID));
	}

	@Test
	public void serverOrClientRoundTripAndAnIncompleteFormIsAnError() throws Exception {
		// "0|1,9091" sets mode 0 with a port block; the read-back starts with that mode and port.
		assertEquals("0|OK", Param_Set.SetReaderServerOrClient(tcpID, "0|1,9091"));
		assertTrue(Param_Set.GetReaderServerOrClient(tcpID).startsWith("0|9091|"));
		// 200 > 127: the octet must go out unsigned.
		assertEquals("0|OK", Param_Set.SetReaderServerOrClient(tcpID, "1|2,127.0.0.200&3,9090"));
		assertEquals("1|9091|127.0.0.200|9090", Param_Set.GetReaderServerOrClient(tcpID));
		// A bare mode changes only the mode; the port, address and remote port stay as the
		// previous set left them.
		assertEquals("0|OK", Param_Set.SetReaderServerOrClient(tcpID, "0"));
		assertEquals("0|9091|127.0.0.200|9090", Param_Set.GetReaderServerOrClient(tcpID));
		// An empty value in the last block makes the set fail with "-3|Parameter error".
		assertEquals("-3|Parameter error", Param_Set.SetReaderServerOrClient(tcpID, "1|2,127.0.0.1&3,"));
	}

	@Test
	public void rs485WithBaudRateAndAddressOnly() throws Exception {
		assertEquals("0|OK", Param_Set.SetReader485(tcpID, "3|1,4"));
		assertEquals("3|4", Param_Set.GetReader485(tcpID));
		// A baud rate alone keeps address 4 from the earlier set.
		assertEquals("0|OK", Param_Set.SetReader485(tcpID, "7"));
		assertEquals("7|4", Param_Set.GetReader485(tcpID));
	}

	@Test
	public void gpiParamWithAndWithoutTriggerCommandAndGpioLevels() throws Exception {
		assertEquals("0|OK", Param_Set.SetReaderGPIParam(tcpID, "1|3|021000050101020006|4"));
		assertEquals("3|021000050101020006|4|0", Param_Set.GetReaderGPIParam(tcpID, "1"));
		// This set carries no trigger command, so the read-back keeps the command from the set
		// before and takes 6 and 50 from the new fields.
		assertEquals("0|OK", Param_Set.SetReaderGPIParam(tcpID, "1|2|6|1,50"));
		assertEquals("2|021000050101020006|6|50", Param_Set.GetReaderGPIParam(tcpID, "1"));
		// GPI 0, never set here, reads back its own command with zero in the last two fields.
		assertEquals("0|021000020101|0|0", Param_Set.GetReaderGPIParam(tcpID, "0"));

		// The input levels are driven through reader.gpi, one digit per GPI: "0100" reads back as
		// GPI 2 at 1 and the others at 0. The property is cleared right after so later steps see
		// no forced levels.
		System.setProperty("reader.gpi", "0100");
		assertEquals("1,0&2,1&3,0&4,0", Param_Set.GetReaderGPIState(tcpID));
		System.clearProperty("reader.gpi");
		assertEquals("0|OK", Param_Set.SetReaderGPOState(tcpID, "1,1&3,0"));
		assertEquals("0|OK", CLReader.SetReaderGPOState(tcpID, "1,0"));
		// A non-numeric level is a parameter error.
		assertEquals("-3|Parameter error", Param_Set.SetReaderGPOState(tcpID, "1,x"));
	}

	@Test
	public void wiegandUtcAndRestoreFactory() throws Exception {
		assertEquals("0|OK", Param_Set.SetReaderWG(tcpID, "1|2|1"));
		assertEquals("1|2|1", Param_Set.GetReaderWG(tcpID));
		assertEquals("0|OK", Param_Set.SetReaderUTC(tcpID, "5000"));
		// Only the whole part before '.' is compared, and it must fall within 1000 of the 5000
		// that was set.
		int offset = Integer.valueOf(Param_Set.GetReaderUTC(tcpID).split("\\.")[0]);
		assertTrue(String.valueOf(offset), Math.abs(offset - 5000) < 1000);

		// After the factory restore, the earlier Wiegand setting reads back as "0|0|0".
		assertEquals("0|OK", Param_Set.SetReaderRestoreFactory(tcpID, "5AA5A55A"));
		assertEquals("0|0|0", Param_Set.GetReaderWG(tcpID));
	}

	@Test
	public void breakpointCacheUploadsTheCachedTagsAndClears() throws Exception {
		// With nothing cached this reads "1"; it reads "0" while tags wait in the cache and "1"
		// again after ClearBreakPointCache.
		assertEquals("1", Param_Set.GetBreakPointCacheTag(tcpID));
		assertEquals("0|OK", Param_Set.SetBreakPointUpload(tcpID, "1"));
		assertEquals("1", Param_Set.GetBreakPointUpload(tcpID));
		reader.tags.Load("6C E2001234 E2003412013C000000000009");
		assertTrue(RFID_Option.GetEPC(tcpID, "1|0").startsWith("0"));
		// Waits for the end-of-read notice, then empties log.tags so that only tags uploaded from
		// the cache are counted.
		ReadTagsTest.Until(() -> log.over == 1);
		log.tags.clear();
		assertEquals("0", Param_Set.GetBreakPointCacheTag(tcpID));
		// After the cache query, exactly one tag must arrive, and it must carry the loaded EPC.
		ReadTagsTest.Until(() -> log.tags.size() == 1);
		assertEquals("E2001234", log.tags.get(0)._EPC);
		assertEquals("0|OK", Param_Set.ClearBreakPointCache(tcpID));
		assertEquals("1", Param_Set.GetBreakPointCacheTag(tcpID));
	}

	@Test
	public void withoutConnectionGetsGiveNoReplyShape() throws Exception {
		// Without a connection, a Get here answers "Error: Reader not connected" and a Set answers
		// "-1|Reader not connected"; ReSetReader must simply return.
		assertEquals("Error: Reader not connected", Param_Set.GetReader485(""));
		assertEquals("-1|Reader not connected", Param_Set.SetReaderWG("", "1|1|1"));
		Param_Set.ReSetReader("");
	}
}
