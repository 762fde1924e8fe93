package SelroNia.Helper;

import java.util.ArrayList;

/**
 * 字符串与字节转换
 * Hex text has two digits per byte and no separators; 16- and 32-bit values are high byte first,
 * except IntToBytes, whose callers reverse it.
 */
public class Helper_String {

	public static boolean isNullOrEmpty(String s) {
		return s == null || s.length() == 0;
	}

	/**
	 * Removes every trailing c, as C#'s TrimEnd does.
	 */
	public static String trimEnd(String s, char c) {
		int end = s.length();
		while (end > 0 && s.charAt(end - 1) == c) {
			end--;
		}
		return s.substring(0, end);
	}

	public static String trimStart(String s, char c) {
		int start = 0;
		while (start < s.length() && s.charAt(start) == c) {
			start++;
		}
		return s.substring(start);
	}

	public static String PadLeft(String s, int totalWidth, char pad) {
		StringBuilder sb = new StringBuilder();
		for (int i = s.length(); i < totalWidth; i++) {
			sb.append(pad);
		}
		return sb.append(s).toString();
	}

	public static String PadRight(String s, int totalWidth, char pad) {
		StringBuilder sb = new StringBuilder(s);
		while (sb.length() < totalWidth) {
			sb.append(pad);
		}
		return sb.toString();
	}

	public static String ByteToString(byte b) {
		return String.format("%02X", b & 0xff);
	}

	public static String ByteToString(byte[] b) {
		StringBuilder sb = new StringBuilder();
		for (byte item : b) {
			sb.append(ByteToString(item));
		}
		return sb.toString();
	}

	/**
	 * Same text as ByteToString; null gives "".
	 */
	public static String PrintHexString(byte... b) {
		return b == null ? "" : ByteToString(b);
	}

	/**
	 * Two hex digits of either case per byte, the first pair giving element 0.
	 */
	public static byte[] hexStringToBytes(String hex) {
		byte[] rt = new byte[hex.length() / 2];
		for (int i = 0; i < rt.length; i++) {
			rt[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
		}
		return rt;
	}

	/**
	 * The low 16 bits, low byte first.
	 */
	public static byte[] IntToBytes(int v) {
		return new byte[] { (byte) v, (byte) (v >> 8) };
	}

	public static void ArrayReverse(byte[] a) {
		Helper_Protocol.Reverse(a);
	}

	public static ArrayList<Byte> BytesToArraylist(byte[] a) {
		ArrayList<Byte> rt = new ArrayList<Byte>();
		for (byte b : a) {
			rt.add(b);
		}
		return rt;
	}

	public static byte[] ArraylisttoBytes(ArrayList<Byte> l) {
		byte[] rt = new byte[l.size()];
		for (int i = 0; i < rt.length; i++) {
			rt[i] = l.get(i);
		}
		return rt;
	}

	/**
	 * A decimal number as 2 bytes, high byte first.
	 */
	public static byte[] GetReverseU16(String decimalText) {
		return Helper_Protocol.ReverseIntToU16Bytes(Integer.parseInt(decimalText.trim()));
	}

	public static short GetU16ByBytes(byte[] b, int off) {
		return (short) Helper_Protocol.U16BytesToInt(b, off);
	}

	public static int GetU32ByBytes(byte[] b, int off) {
		return Helper_Protocol.ReverseU32BytesToInt(b, off);
	}

	public static short bytesToShort(byte[] b, int off) {
		return (short) Helper_Protocol.U16BytesToInt(b, off);
	}
}
