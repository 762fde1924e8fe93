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

	@Override
	public String GetReturnData() {
		int code = _Data[0] & 0xff;
		String rt = DIC_RESPONSE_CODE.get(code);
		return rt != null ? rt : code + "|" + ERROR_DICTIONARY.get(8);
	}
}
