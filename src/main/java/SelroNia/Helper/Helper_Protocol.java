package SelroNia.Helper;

/**
 * 协议字节处理
 * The wire is high byte first.
 */
public class Helper_Protocol {

	public static int U16BytesToInt(byte[] b, int off) {
		return ((b[off] & 0xff) << 8) | (b[off + 1] & 0xff);
	}

	/**
	 * Reverses the array in place.
	 */
	public static void Reverse(byte[] a) {
		for (int i = 0, j = a.length - 1; i < j; i++, j--) {
			byte t = a[i];
			a[i] = a[j];
			a[j] = t;
		}
	}

	public static byte[] ReverseIntToU16Bytes(int v) {
		return new byte[] { (byte) (v >> 8), (byte) v };
	}

	public static byte[] ReverseLongToU32Bytes(long v) {
		return new byte[] { (byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v };
	}

	public static int ReverseU32BytesToInt(byte[] b, int off) {
		return (U16BytesToInt(b, off) << 16) | U16BytesToInt(b, off + 2);
	}

	/**
	 * CRC-16, polynomial 0x8005, MSB first, initial value 0, no final xor; high byte first.
	 */
	public static byte[] CRC16_8005(byte[] data, int length) {
		int crc = 0;
		for (int i = 0; i < length; i++) {
			crc ^= (data[i] & 0xff) << 8;
			for (int j = 0; j < 8; j++) {
				crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x8005 : crc << 1;
			}
		}
		return ReverseIntToU16Bytes(crc);
	}

	public static boolean EqualsByteArray(byte[] a, byte[] b) {
		return java.util.Arrays.equals(a, b);
	}
}
