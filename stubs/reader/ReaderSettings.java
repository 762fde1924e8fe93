/*
 * Part of the reader STAND-IN (see ReaderStandIn.java): the reader's settings, kept for as long
 * as the stand-in runs and answered to the type-0001 setting commands. A setting is only stored
 * and given back; it does not change how the stand-in itself behaves.
 * GPI input levels come from the system property reader.gpi, one digit a port from GPI1 (default
 * "0000"). While breakpoint upload is on, Cache keeps the tags read; GetBreakPointCacheTag
 * uploads them.
 */
package reader;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class ReaderSettings {

	static final String NAME = "UHF Reader Stand-in";

	final int address;
	long started = System.currentTimeMillis();
	/** Settings kept as the bytes their Get answers. */
	final HashMap<String, byte[]> stored = new HashMap<String, byte[]>();
	byte[] gpo = new byte[4];
	long clockOffset;
	final List<byte[]> cache = new ArrayList<byte[]>();

	ReaderSettings(int address) {
		this.address = address;
		Defaults();
	}

	/**
	 * The factory settings.
	 */
	synchronized void Defaults() {
		stored.put("serial", new byte[] { 2 });
		stored.put("ip", new byte[] { (byte) 192, (byte) 168, 1, 116, (byte) 255, (byte) 255, (byte) 255, 0,
				(byte) 192, (byte) 168, 1, 1 });
		stored.put("mac", new byte[] { 2, 0, 0, 0, 0, 1 });
		// mode, 01 server port, 02 remote IP, 03 remote port
		stored.put("server", new byte[] { 0, 1, 0x23, (byte) 0x82, 2, 127, 0, 0, 1, 3, 0x23, (byte) 0x82 });
		stored.put("485", new byte[] { (byte) address, 2 });
		stored.put("wiegand", new byte[3]);
		stored.put("breakpoint", new byte[1]);
		for (int port = 0; port < 4; port++) {
			// port, start, stop, 01 delay, 02 command (single antenna, read EPC)
			stored.put("gpi" + port, new byte[] { (byte) port, 0, 0, 1, 0, 0, 2, 0, 6, 2, 0x10, 0, 2, 1, 1 });
		}
		gpo = new byte[4];
		clockOffset = 0;
		cache.clear();
	}

	/**
	 * Keeps the data of a 6C tag upload (as Tag_Model.Init6C reads it) while breakpoint upload is on.
	 */
	public synchronized void Cache(byte[] uploadData) {
		if (stored.get("breakpoint")[0] == 1) {
			cache.add(uploadData);
		}
	}

	/**
	 * The reply data of a setting command, or null for none.
	 */
	synchronized byte[] Answer(ReaderStandIn.Session session, String command, byte[] data) {
		try {
			switch (command) {
			case "0001_00": // reader information: version, name, seconds since start
				byte[] name = NAME.getBytes("UTF-8");
				return ByteBuffer.allocate(10 + name.length).putShort((short) 1).put((byte) 0).put((byte) 3)
						.putShort((short) name.length).put(name)
						.putInt((int) ((System.currentTimeMillis() - started) / 1000)).array();
			case "0001_01": // baseband version
				return new byte[] { 0, 2, 1, 0 };
			case "0001_02":
				return Store("serial", data, data.length == 1 && data[0] >= 0 && data[0] < 5);
			case "0001_04":
				return Store("ip", data, data.length == 12);
			case "0001_0D":
				return Store("wiegand", data, data.length == 3);
			case "0001_13":
				return Store("mac", data, data.length == 6);
			case "0001_17":
				return Store("breakpoint", data, data.length == 1 && (data[0] == 0 || data[0] == 1));
			case "0001_03":
				return stored.get("serial");
			case "0001_05":
				return stored.get("ip");
			case "0001_06":
				return stored.get("mac");
			case "0001_0E":
				return stored.get("wiegand");
			case "0001_14":
				return stored.get("server");
			case "0001_16":
				return stored.get("485");
			case "0001_18":
				return stored.get("breakpoint");
			case "0001_07": // mode, then 01 port, 02 IP, 03 port as given
				byte[] server = stored.get("server").clone();
				server[0] = data[0];
				for (int i = 1; i < data.length; i += data[i] == 2 ? 5 : 3) {
					int at = Arrays.asList((byte) 1, (byte) 2, (byte) 3).indexOf(data[i]);
					System.arraycopy(data, i + 1, server, new int[] { 2, 5, 10 }[at], data[i] == 2 ? 4 : 2);
				}
				return Store("server", server, data[0] == 0 || data[0] == 1);
			case "0001_15": // address, optionally 01 baud rate
				byte[] rs485 = stored.get("485").clone();
				rs485[0] = data[0];
				if (data.length == 3 && data[1] == 1) {
					rs485[1] = data[2];
				}
				return Store("485", rs485, data.length == 1 || data.length == 3 && data[1] == 1);
			case "0001_09": // GPO port, level pairs
				for (int i = 0; i < data.length; i += 2) {
					gpo[data[i] - 1] = data[i + 1];
				}
				return new byte[] { 0 };
			case "0001_0A": // GPI port, level pairs
				String levels = System.getProperty("reader.gpi", "0000");
				byte[] gpi = new byte[8];
				for (int port = 0; port < 4; port++) {
					gpi[port * 2] = (byte) (port + 1);
					gpi[port * 2 + 1] = (byte) (levels.charAt(port) - '0');
				}
				return gpi;
			case "0001_0B": // port, start, stop, then 01 delay, 02 command; the rest kept
				return SetGPI(data);
			case "0001_0C":
				return stored.get("gpi" + data[0]).clone();
			case "0001_0F": // reset: restarts without reply, outputs low
				started = System.currentTimeMillis();
				gpo = new byte[4];
				return null;
			case "0001_10": // seconds and microseconds of the new time
				ByteBuffer utc = ByteBuffer.wrap(data);
				clockOffset = (utc.getInt() & 0xFFFFFFFFL) * 1000 + (utc.getInt() & 0xFFFFFFFFL) / 1000
						- System.currentTimeMillis();
				return new byte[] { 0 };
			case "0001_11":
				long now = System.currentTimeMillis() + clockOffset;
				return ByteBuffer.allocate(8).putInt((int) (now / 1000)).putInt((int) (now % 1000 * 1000)).array();
			case "0001_19": // upload the cached tags, then 0, or 1 when there are none
				for (byte[] tag : cache) {
					session.Send("0010", (byte) 0, true, tag);
				}
				return new byte[] { (byte) (cache.isEmpty() ? 1 : 0) };
			case "0001_1A":
				cache.clear();
				return new byte[] { 0 };
			default:
				return null;
			}
		} catch (Exception ex) {
			return new byte[] { 1 };
		}
	}

	byte[] Store(String name, byte[] data, boolean ok) {
		if (ok) {
			stored.put(name, data.clone());
		}
		return new byte[] { (byte) (ok ? 0 : 1) };
	}

	byte[] SetGPI(byte[] data) {
		byte[] old = stored.get("gpi" + data[0]);
		ByteBuffer in = ByteBuffer.wrap(data, 3, data.length - 3);
		short delay = ByteBuffer.wrap(old, 4, 2).getShort();
		byte[] command = Arrays.copyOfRange(old, 9, old.length);
		while (in.hasRemaining()) {
			if (in.get() == 1) {
				delay = in.getShort();
			} else {
				command = new byte[in.getShort()];
				in.get(command);
			}
		}
		ByteBuffer gpi = ByteBuffer.allocate(9 + command.length);
		gpi.put(data, 0, 3).put((byte) 1).putShort(delay).put((byte) 2).putShort((short) command.length).put(command);
		return Store("gpi" + data[0], gpi.array(), true);
	}
}
