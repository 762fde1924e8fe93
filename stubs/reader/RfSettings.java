/*
 * Part of the reader STAND-IN (see ReaderStandIn.java): its RF and antenna settings, the
 * commands of type 0010, MIDs 0x60-0x6E. Each Set stores what it carries, the matching Get
 * sends it back, and Reset puts the factory defaults back. A setting it cannot store (e.g. an
 * antenna past the fourth) gets reply code 1.
 */
package reader;

class RfSettings {

	int antennas, band;
	byte[] frequency;
	// Values of "id,value" blocks, index = id - first id: powers of antennas 1-4 (dBm);
	// speed, Q, session, search; repeat time (10 ms), RSSI; sleep switch (id 0), free time.
	int[] power, baseBand, tagUpdate, autoSleep;

	RfSettings() {
		Reset();
	}

	void Reset() {
		antennas = 1;
		band = 0;
		frequency = new byte[] { 1, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15 };
		power = new int[] { 30, 30, 30, 30 };
		baseBand = new int[] { 255, 4, 1, 0 };
		tagUpdate = new int[] { 0, 0 };
		autoSleep = new int[] { 0, 0 };
	}

	/**
	 * The reply data of an RF command.
	 */
	byte[] Answer(int mid, byte[] data) {
		byte[] ok = new byte[] { 0 };
		try {
			switch (mid) {
			case 0x60: antennas = data[0] & 0xff; return ok;
			case 0x61: return new byte[] { (byte) antennas };
			case 0x62: Set(power, 1, data); return ok;
			case 0x63: return Get(power, 1);
			case 0x64: Set(baseBand, 1, data); return ok;
			case 0x65: return Get(baseBand, 1);
			case 0x66: band = data[0] & 0xff; return ok;
			case 0x67: return new byte[] { (byte) band };
			case 0x68: frequency = data.clone(); return ok;
			case 0x69: return frequency;
			case 0x6A: Set(tagUpdate, 1, data); return ok;
			case 0x6B: return Get(tagUpdate, 1);
			case 0x6C: Set(autoSleep, 0, data); return ok;
			case 0x6D: return Get(autoSleep, 0);
			default: // 0x6E: 0-36 dBm, 4 antennas, 7 bands 0-6, protocols 6C, 6B, GB
				return new byte[] { 0, 36, 4, 7, 0, 1, 2, 3, 4, 5, 6, 0, 1, 2 };
			}
		} catch (RuntimeException ex) {
			return new byte[] { 1 };
		}
	}

	/**
	 * Stores id + 2-byte value blocks; all of them or none.
	 */
	static void Set(int[] values, int first, byte[] data) {
		int[] set = values.clone();
		for (int i = 0; i < data.length; i += 3) {
			set[(data[i] & 0xff) - first] = (data[i + 1] & 0xff) << 8 | data[i + 2] & 0xff;
		}
		System.arraycopy(set, 0, values, 0, set.length);
	}

	static byte[] Get(int[] values, int first) {
		byte[] rt = new byte[values.length * 3];
		for (int i = 0; i < values.length; i++) {
			rt[i * 3] = (byte) (first + i);
			rt[i * 3 + 1] = (byte) (values[i] >> 8);
			rt[i * 3 + 2] = (byte) values[i];
		}
		return rt;
	}
}
