package SelroNia.Protocol;

import SelroNia.Helper.Helper_Protocol;
import SelroNia.Helper.Helper_String;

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
			put(3, "3|Tag not found");
			put(4, "4|Password error");
			put(5, "5|Tag memory locked");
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
	 * Decimal numbers between any of the separators (a regex), each sent as one byte; empty
	 * fields are skipped: "1,0&2,1" with "[,&]" gives 01 00 02 01, "0|" with "[|,]" gives 00.
	 * Text that is not a number throws NumberFormatException.
	 */
	protected static byte[] DecimalBytes(String text, String separators) {
		ByteArrayOutputStream data = new ByteArrayOutputStream();
		for (String item : text.split(separators)) {
			if (!item.trim().isEmpty()) {
				data.write(Integer.parseInt(item.trim()));
			}
		}
		return data.toByteArray();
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

	/**
	 * A tag command from the '|' fields of param, each sent as layout says: b a decimal byte
	 * (-128..255), x a hex byte, w a hex 16-bit word, h hex bytes after their 2-byte length, o the
	 * "id,hex&id,hex" blocks as [id][bytes] in their order. Text that does not parse sends the
	 * command without data, which the reader refuses as a parameter error.
	 */
	protected void SetTagCommand(String type, int mid, String param, String layout) {
		ByteArrayOutputStream data = new ByteArrayOutputStream();
		try {
			String[] fields = param.split("\\|");
			for (int i = 0; i < fields.length && i < layout.length(); i++) {
				String field = fields[i].trim();
				switch (layout.charAt(i)) {
				case 'b':
					data.write(Integer.parseInt(field));
					break;
				case 'x':
					data.write(Integer.parseInt(field, 16));
					break;
				case 'w':
					data.write(Helper_Protocol.ReverseIntToU16Bytes(Integer.parseInt(field, 16)));
					break;
				case 'h':
					data.write(Helper_Protocol.ReverseIntToU16Bytes(Hex(field).length));
					data.write(Hex(field));
					break;
				default:
					for (String block : field.split("&")) {
						String[] item = block.split(",");
						data.write(Integer.parseInt(item[0].trim()));
						data.write(Hex(item[1].trim()));
					}
				}
			}
		} catch (Exception ex) {
			data.reset();
		}
		SetCommand(type, mid, data.toByteArray());
	}

	/**
	 * Hex text as bytes; an odd count of digits counts as having a leading 0.
	 */
	static byte[] Hex(String hex) {
		return Helper_String.hexStringToBytes(hex.length() % 2 == 0 ? hex : "0" + hex);
	}

	@Override
	public String GetReturnData() {
		int code = _Data[0] & 0xff;
		String rt = DIC_RESPONSE_CODE.get(code);
		return rt != null ? rt : code + "|" + ERROR_DICTIONARY.get(8);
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
