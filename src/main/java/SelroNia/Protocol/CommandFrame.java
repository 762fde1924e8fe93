package SelroNia.Protocol;

import java.util.HashMap;

/**
 * A command to the reader: frame type, MID and data. Its reply is one status byte unless a
 * subclass reads it otherwise.
 */
public class CommandFrame extends BaseFrame {

	public static HashMap<Integer, String> DIC_RESPONSE_CODE = new HashMap<Integer, String>() {
		{
			put(0, "0|OK");
			put(1, "1|Port or parameter error");
			put(2, "2|Other error");
		}
	};

	protected void SetCommand(String type, int mid, byte... data) {
		this._CW = new ControlWord();
		this._CW._CW_8_11 = type;
		this._CW._CW_MID = (byte) mid;
		this._Data = data;
		this._Data_Len = data.length;
	}

	/**
	 * Decimal numbers between any of the separators (a regex), each sent as one byte: "1,0&2,1"
	 * with "[,&]" gives 01 00 02 01. Text that is not a number throws NumberFormatException.
	 */
	protected static byte[] DecimalBytes(String text, String separators) {
		String[] parts = text.split(separators, -1);
		byte[] rt = new byte[parts.length];
		for (int i = 0; i < rt.length; i++) {
			rt[i] = (byte) Integer.parseInt(parts[i].trim());
		}
		return rt;
	}

	/**
	 * The reply data as unsigned decimal numbers, the separators used in turn between them:
	 * JoinData(",", "&") on 01 00 02 01 gives "1,0&2,1".
	 */
	protected String JoinData(String... separators) {
		StringBuilder rt = new StringBuilder();
		for (int i = 0; i < _Data.length; i++) {
			if (i > 0) {
				rt.append(separators[(i - 1) % separators.length]);
			}
			rt.append(_Data[i] & 0xff);
		}
		return rt.toString();
	}

	@Override
	public String GetReturnData() {
		int code = _Data[0] & 0xff;
		String rt = DIC_RESPONSE_CODE.get(code);
		return rt != null ? rt : code + "|" + ERROR_DICTIONARY.get(8);
	}
}
