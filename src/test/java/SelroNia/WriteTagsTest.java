/*
 * Writes, locks and kills tags on a ReaderStandIn and checks each effect by reading the tags back
 * with Read. Read starts a single 6C, 6B or GB read and waits for its read-over. Replies start
 * with a code before "|": 0 on success, and 3, 4 or 5 in the failing cases shown. A fresh set of
 * tags with known passwords is loaded before every test.
 */
package SelroNia;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

import SelroNia.Protocol.Tag_Model;

public class WriteTagsTest extends StandInTest {

	static final String EPC1 = "E20000000000000000000001", TID1 = "E2003412013C000000000001";
	static final String EPC2 = "E20000000000000000000002", TID2 = "E2003412013C000000000002";
	static final String TID6B = "E004000000000001", GBTID = "E0A10000000000000000000B";

	@Before
	public void Connect() {
		// Tag 1: kill password 87654321; tag 2: access password 12345678.
		reader.tags.Load("6C " + EPC1 + " " + TID1 + " 0000 8765432100000000",
				"6C " + EPC2 + " " + TID2 + " 0000 0000000012345678", "6B " + TID6B + " 0011223344",
				"GB 3000000000000000000000A1 " + GBTID + " 00000000000000000000");
		// The connection delivers to the TestLog that Read waits on.
		assertTrue(CLReader.CreateTcpConn(tcpID, log));
	}

	/**
	 * The tags a single read with this parameter delivers.
	 */
	Tag_Model[] Read(String kind, String param) throws Exception {
		// Clearing the list first makes the returned array hold only this read's tags.
		log.tags.clear();
		// The read-over count is remembered before the read starts, so the wait ends on this
		// read's callback rather than an earlier one.
		int over = log.over;
		// Any kind other than 6B or GB reads 6C.
		String rt = kind.equals("6B") ? RFID_Option.Get6B(tcpID, param)
				: kind.equals("GB") ? RFID_Option.GetGB(tcpID, param) : RFID_Option.GetEPC(tcpID, param);
		assertEquals("0|OK", rt);
		// After 100 tries of 50 ms the wait gives up and returns whatever tags arrived.
		for (int i = 0; i < 100 && log.over == over; i++) {
			Thread.sleep(50);
		}
		return log.tags.toArray(new Tag_Model[0]);
	}

	@Test
	public void epcWrittenWithFunctionWriteEpcsStringAndTag6CIsReadNext() throws Exception {
		// 6 words, matching the EPC from bit 32.
		assertEquals("0|OK", RFID_Option.WriteEPC(tcpID, "1|1|0001|3000ABCD0000000000000000000F|1,01002060" + EPC1));
		assertEquals("ABCD0000000000000000000F", Read("6C", "1|0")[0]._EPC);
		// The six written words were 3000 then ABCD…0F. The read shows the first word as the PC
		// and the rest as the 24-digit EPC.
		assertEquals("3000", log.tags.get(0)._PC);
		// MainClass's write: no match, the tag in the field, 1 word.
		assertEquals(0, Tag6C.WriteEPC(tcpID, 1, "1234"));
		Tag_Model tag = Read("6C", "1|0")[0];
		assertEquals("1234", tag._EPC);
		// Tag6C.WriteEPC also changes the PC: a one-word EPC leaves it at 0800 instead of 3000.
		assertEquals("0800", tag._PC);
	}

	@Test
	public void userDataWrittenWithFunctionWriteUserdatasStringIsReadBack() throws Exception {
		assertEquals("0|OK", RFID_Option.WriteEPC(tcpID, "1|3|0000|0F0F0000|1,02000060" + TID2));
		// The same TID match plus a user-data request returns the two written words.
		assertEquals("0F0F0000", Read("6C", "1|0|1,02000060" + TID2 + "&3,000002")[0]._UserData);
	}

	@Test
	public void lockedBankTakesAWriteOnlyWithTheAccessPassword() throws Exception {
		String match = "|1,02000060" + TID2;
		// Locking without the access password is refused with code 4; with 12345678 it succeeds.
		assertTrue(RFID_Option.LockEPC(tcpID, "1|4|1" + match).startsWith("4|"));
		assertEquals("0|OK", RFID_Option.LockEPC(tcpID, "1|4|1" + match + "&2,12345678"));
		// Once the bank is locked, a write fails with 5 without a password and with 4 under a
		// wrong one. It succeeds only with 12345678.
		assertTrue(RFID_Option.WriteEPC(tcpID, "1|3|0000|ABCD" + match).startsWith("5|"));
		assertTrue(RFID_Option.WriteEPC(tcpID, "1|3|0000|ABCD" + match + "&2,11111111").startsWith("4|"));
		assertEquals("0|OK", RFID_Option.WriteEPC(tcpID, "1|3|0000|ABCD" + match + "&2,12345678"));
		// For ever locked: not even with the password, and it stays so.
		assertEquals("0|OK", RFID_Option.LockEPC(tcpID, "1|4|3" + match + "&2,12345678"));
		// After the permanent lock even the right password gets 5.
		assertTrue(RFID_Option.WriteEPC(tcpID, "1|3|0000|ABCD" + match + "&2,12345678").startsWith("5|"));
		// Unlocking with the right password is also refused with 5.
		assertTrue(RFID_Option.LockEPC(tcpID, "1|4|0" + match + "&2,12345678").startsWith("5|"));
	}

	@Test
	public void destroyWithTheKillPasswordRemovesTheTag() throws Exception {
		String match = "|1,01002060" + EPC1;
		// The wrong kill password is refused with 4 and the tag stays.
		assertTrue(RFID_Option.DestroyEPC(tcpID, "1|11111111" + match).startsWith("4|"));
		assertEquals("0|OK", RFID_Option.DestroyEPC(tcpID, "1|87654321" + match));
		// The read after the kill finds only the other 6C tag.
		Tag_Model[] tags = Read("6C", "1|0");
		assertEquals(1, tags.length);
		assertEquals(EPC2, tags[0]._EPC);
	}

	@Test
	public void sixBWriteIsReadBackAndALockedByteIsReadOnly() throws Exception {
		assertEquals("0|OK", RFID_Option.Write6B(tcpID, "1|" + TID6B + "|1|FFFF"));
		// Writing FFFF from byte 1 over 00 11 22 33 44 makes the first four bytes 00 FF FF 33.
		assertEquals("00FFFF33", Read("6B", "1|0|1|1,0004")[0]._UserData);
		assertEquals(0, Tag6B.Lock6B(tcpID, 1, TID6B, 2));
		assertEquals("0|Locked", RFID_Option.GetLock6B(tcpID, "1|" + TID6B + "|2"));
		assertEquals("0|Unlocked", Tag6B.GetLock6B_State(tcpID, 1, TID6B, 3));
		// A two-byte write from byte 1 covers locked byte 2 and fails with 5. The same write from
		// byte 3 touches no locked byte and passes.
		assertEquals(5, Tag6B.Write6B(tcpID, 1, TID6B, 1, "0000"));
		assertEquals(0, Tag6B.Write6B(tcpID, 1, TID6B, 3, "0000"));
	}

	@Test
	public void gbEpcAndUserAreaWritesAreReadNext() throws Exception {
		// FunctionWriteEpc's GB string, matching the TID; then FunctionWriteUserdata_GB's, sent
		// through WriteEPC with area 48 (Area0), matching the new EPC from bit 16.
		assertEquals("0|OK", RFID_Option.WriteGB(tcpID, "1|16|0000|0600ABCD0000000000000000000F|1,00000060" + GBTID));
		assertEquals("0|OK", RFID_Option.WriteEPC(tcpID, "1|48|0004|0F0F|1,10001060ABCD0000000000000000000F"));
		Tag_Model tag = Read("GB", "1|0|3,30000401")[0];
		assertEquals("ABCD0000000000000000000F", tag._EPC);
		// 0F0F can only be found if the user-area write reached the tag by the EPC it got from the
		// first write.
		assertEquals("0F0F", tag._UserData);
	}

	@Test
	public void writeMatchingNoTagFails() throws Exception {
		// No tag's EPC matches 1234, so the write fails with code 3 and its text.
		assertEquals("3|Tag not found", RFID_Option.WriteEPC(tcpID, "1|1|0001|08001234|1,010020101234"));
	}
}
