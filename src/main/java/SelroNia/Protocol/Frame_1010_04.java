/*
 * Sends a 1010 frame with message id 4 built from a "number|byte|byte..." string, and reads a
 * reply's first byte as an OK or Failed code. The leading field becomes four bytes through
 * Helper_Protocol.ReverseLongToU32Bytes, and each further field becomes one byte.
 */
package SelroNia.Protocol;

import SelroNia.Helper.Helper_Protocol;

import java.nio.ByteBuffer;
import java.util.HashMap;

public class Frame_1010_04 extends BaseFrame {

	public static HashMap<Integer, String> DIC_RESPONSE_CODE = new HashMap<Integer, String>() {
		{
			put(0, "0|OK");
			put(1, "1|Failed");

		}
	};

	public Frame_1010_04() {

	}

	public Frame_1010_04(String input) {
		try {
			_CW = new ControlWord();
			_CW._CW_8_11 = "1010";
			_CW._CW_MID = 4;

			// Payload is capped at 256 bytes; an overflow or an unparsable field throws a
			// RuntimeException.
			ByteBuffer listData = ByteBuffer.allocate(256);
			int dataLen = 0;

			// With no "|" nothing is written and the payload stays empty; "100|1|2" gives 4 + 2 =
			// 6 bytes.
			String[] array_param = input.split("\\|");
			if (array_param.length > 1) {
				listData.put(Helper_Protocol.ReverseLongToU32Bytes(Long
						.parseLong(array_param[0])));
				dataLen += 4;
				for (int i = 1; i < array_param.length; i++) {
					// Byte.parseByte accepts only -128 to 127, so a field such as "200" fails and
					// is rethrown below.
					listData.put(Byte.parseByte(array_param[i]));
					dataLen += 1;
				}
			}

			_Data = new byte[dataLen];
			System.arraycopy(listData.array(), 0, _Data, 0, _Data.length);
			_Data_Len = _Data.length;

		} catch (Exception ex) {
			throw new RuntimeException("Frame_1010_04(),Error！" + ex.getMessage());
		}
	}

	public Frame_1010_04(byte[] param) {
		super(param);

	}

	@Override
	public String GetReturnData() {
		// The byte widens to int to match the Integer keys; any code other than 0 or 1 returns
		// null.
		int index = _Data[0];
		return DIC_RESPONSE_CODE.get(index);
	}

}
