package SelroNia.Protocol;

import SelroNia.Helper.Helper_Protocol;

import java.io.ByteArrayOutputStream;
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

	/**
	 * Every decimal number of the text as one byte: "0|0,3,10" gives 00 00 03 0A.
	 */
	protected static byte[] DecimalBytes(String param) {
		ByteArrayOutputStream data = new ByteArrayOutputStream();
		for (String item : param.split("[|,]")) {
			if (!item.isEmpty()) {
				data.write(Integer.parseInt(item.trim()));
			}
		}
		return data.toByteArray();
	}

	/**
	 * Decimal "id,value&id,value" blocks as id byte + 2 value bytes each: "1,30&3,20" gives
	 * 01 00 1E 03 00 14.
	 */
	protected static byte[] DecimalBlocks(String param) {
		ByteArrayOutputStream data = new ByteArrayOutputStream();
		for (String block : param.split("&")) {
			if (!block.isEmpty()) {
				String[] item = block.split(",");
				data.write(Integer.parseInt(item[0].trim()));
				data.write(Helper_Protocol.ReverseIntToU16Bytes(Integer.parseInt(item[1].trim())), 0, 2);
			}
		}
		return data.toByteArray();
	}

	/**
	 * Reply bytes from..to-1 as unsigned decimals joined by sep.
	 */
	protected String Numbers(int from, int to, String sep) {
		StringBuilder rt = new StringBuilder();
		for (int i = from; i < to; i++) {
			rt.append(i > from ? sep : "").append(_Data[i] & 0xff);
		}
		return rt.toString();
	}

	/**
	 * The reply's id + 2-byte value blocks, each written with format (%1$d the id, %2$d the
	 * value) and joined by sep.
	 */
	protected String Blocks(String format, String sep) {
		StringBuilder rt = new StringBuilder();
		for (int i = 0; i + 3 <= _Data_Len; i += 3) {
			rt.append(i > 0 ? sep : "").append(String.format(format, _Data[i] & 0xff,
					Helper_Protocol.U16BytesToInt(_Data, i + 1)));
		}
		return rt.toString();
	}
}
