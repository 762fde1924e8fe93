/*
 * Checks the frame layer without a socket. Requests are encoded with GetByteData and pushed byte
 * by byte, behind three bytes of noise, into BaseConnect's receive buffer. The processing thread
 * cuts the frame out of that stream and WaitResponse hands it back. The test also checks that a
 * parsed frame's CRC passes, and fails after one flipped bit, and that a tag report's phase field
 * is scaled.
 */
package SelroNia.Protocol;

import static org.junit.Assert.*;

import org.junit.Test;

import SelroNia.Connect.BaseConnect;

public class FrameTest {

	/** Only the ring buffer and the processing thread of BaseConnect. */
	static class BufferConnect extends BaseConnect {
		public Boolean IsConnected() { return true; }
		public Boolean OpenConnect() { return true; }
		public void CloseConnect() { _IsStartReceive = false; }
		public boolean SendSingleFrame(BaseFrame bf) { return true; }
		public void StartReceive() { }

		/**
		 * Each byte is written and notified under _LockReceiveBuffer on its own. The processing
		 * thread can therefore wake on a partial frame and must wait for the rest.
		 */
		void Feed(byte[] data) {
			for (byte b : data) {
				synchronized (_LockReceiveBuffer) {
					receiveBufferManager.WriteBuffer(new byte[] { b }, 0, 1);
					_LockReceiveBuffer.notify();
				}
			}
		}
	}

	@Test
	public void requestIsCutFromTheStreamAndParsedBack() {
		Frame_0001_04 sent = new Frame_0001_04("192.168.1.116|255.255.255.0|192.168.1.1");
		byte[] wire = sent.GetByteData(false);
		// Byte 4 carries the data length. The three dotted addresses become 4 bytes each, so 12
		// data bytes plus 7 frame bytes give 19.
		assertEquals(7 + 12, wire.length);
		assertEquals(12, wire[4]);

		BufferConnect conn = new BufferConnect();
		conn.StartProcess();
		// These bytes start no frame, so the parser has to skip them before it finds the real
		// frame.
		conn.Feed(new byte[] { 0x01, 0x55, (byte) 0xAB });
		conn.Feed(wire);
		Frame_0001_04 got = conn.WaitResponse(Frame_0001_04.class);
		conn.CloseConnect();

		assertNotNull(got);
		assertEquals("0001", got._CW._CW_8_11);
		assertEquals(4, got._CW._CW_MID);
		assertEquals(12, got._Data_Len);
		assertArrayEquals(sent._Data, got._Data);
		assertEquals((byte) 192, got._Data[0]);
	}

	@Test
	public void parsedFrameChecksItsCrcAndACorruptedOneFails() {
		byte[] wire = new Frame_1010_04("4096|1|2").GetByteData(false);
		BaseFrame bf = new BaseFrame(wire);
		assertTrue(bf.CheckCRC());
		assertEquals("1010", bf._CW._CW_8_11);
		assertEquals(6, bf._Data_Len);

		// Flipping the lowest bit of byte 6 changes the frame's content, so the recomputed CRC no
		// longer matches the one the frame carries.
		wire[6] ^= 0x01;
		assertFalse(new BaseFrame(wire).CheckCRC());
	}

	@Test
	public void tagReportScalesItsPhaseToRadians() throws Exception {
		// EPC 1234, PC 3000, antenna 1, phase field 10 with 64: a half turn, pi.
		byte[] data = { 0, 2, 0x12, 0x34, 0x30, 0x00, 1, 10, 64 };
		assertEquals(3, new Tag_Model(data, 0)._Phase);
	}
}
