/*
 * Sends a 1010 frame with message id 18 whose payload is the bytes decoded from a hex string, and
 * reads a reply's first byte as one of three cache-size result codes.
 */
package SelroNia.Protocol;

import SelroNia.Helper.Helper_String;

import java.nio.ByteBuffer;
import java.util.HashMap;

public class Frame_1010_12 extends BaseFrame {

	public static HashMap<Integer, String> DIC_RESPONSE_CODE = new HashMap<Integer, String>() {
		{
			put(0, "0|OK");
			put(1, "1|Error:The data size is exceeded maximum cache size");
			put(2, "2|Error:The data size is exceeded available cache size");

		}
	};

	public Frame_1010_12() {

	}

	public Frame_1010_12(String input) {
		try {
			_CW = new ControlWord();
			_CW._CW_8_11 = "1010";
			_CW._CW_MID = 18;

			// The hex input must decode to at most 256 bytes; more, or malformed hex, throws a
			// RuntimeException.
			ByteBuffer listData = ByteBuffer.allocate(256);
			int dataLen = 0;

			byte[] bParam = Helper_String.hexStringToBytes(input);
			listData.put(bParam);
			dataLen += bParam.length;

			// _Data is sized to the decoded length, so only the decoded bytes are sent, not the
			// whole 256-byte buffer.
			_Data = new byte[dataLen];
			System.arraycopy(listData.array(), 0, _Data, 0, _Data.length);
			_Data_Len = _Data.length;

		} catch (Exception ex) {
			throw new RuntimeException("Frame_1010_12(),Error！" + ex.getMessage());
		}
	}

	public Frame_1010_12(byte[] param) {
		super(param);

	}

	@Override
	public String GetReturnData() {
		// The byte widens to int to match the Integer keys; a byte outside 0 to 2 gives null.
		int index = _Data[0];
		return DIC_RESPONSE_CODE.get(index);
	}

}
