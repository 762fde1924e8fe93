/*
 * Part of the reader STAND-IN (see ReaderStandIn.java): the tags in its antennas' field. It reads
 * them (6C, 6B and GB inventories, single or continuous, uploaded as the SDK's Tag_Model parses
 * them, each tag once per enabled antenna of its 4) and writes, locks and destroys them.
 * The tags come from a text file, the setting reader.tags (default stubs/reader/tags.txt), or from
 * Load. One tag a line, in hex: "6C EPC TID [user [reserved]]", "6B TID [user]" or
 * "GB EPC TID [user [reserved]]"; reserved is the kill password then the access password, 8 bytes;
 * '#' starts a comment.
 */
package reader;

import SelroNia.Helper.Helper_Protocol;
import SelroNia.Helper.Helper_String;
import SelroNia.Protocol.BaseFrame;

import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

public class TagField {

	/**
	 * Memory banks; GB user area n is USER + n.
	 */
	static final int RESERVED = 0, EPC = 1, TID = 2, USER = 3;

	static class Tag {
		String kind;
		byte[][] banks = new byte[USER + 16][];
		/**
		 * Per lock area (0 kill, 1 access password, 2 EPC, 3 TID, 4 user): 0 unlocked, 1 locked,
		 * 2 for ever unlocked, 3 for ever locked.
		 */
		int[] locks = new int[5];
		/**
		 * 6B: the byte addresses locked read-only.
		 */
		Set<Integer> lockedBytes = new HashSet<Integer>();

		byte[] Bank(int bank) {
			return banks[bank] == null ? new byte[0] : banks[bank];
		}
	}

	final List<Tag> tags = new ArrayList<Tag>();
	/**
	 * The serial numbers (hex) of the GB uploads the SDK acknowledged.
	 */
	public final List<String> acks = Collections.synchronizedList(new ArrayList<String>());
	Read reading;
	int serial = 0;
	/**
	 * Where 6C uploads are also cached while breakpoint upload is on.
	 */
	ReaderSettings settings;

	public TagField(String path) {
		try {
			Load(Files.readAllLines(Paths.get(path)).toArray(new String[0]));
		} catch (Exception ex) {
			System.err.println("Reader stand-in: no tags from " + path + ": " + ex);
		}
	}

	/**
	 * Replaces the tags with these lines, in the file's form.
	 */
	public synchronized void Load(String... lines) {
		tags.clear();
		for (String line : lines) {
			String[] f = line.replaceAll("#.*", "").trim().split("\\s+");
			if (f[0].isEmpty()) {
				continue;
			}
			Tag t = new Tag();
			t.kind = f[0].toUpperCase();
			if (t.kind.equals("6B")) {
				t.banks[TID] = Hex(f, 1);
				t.banks[USER] = Hex(f, 2);
			} else {
				// EPC bank: 6C has CRC, PC (words << 11), EPC; GB has PC (words << 8), EPC.
				byte[] epc = Hex(f, 1);
				boolean gb = t.kind.equals("GB");
				t.banks[EPC] = Join(new byte[gb ? 0 : 2],
						Helper_Protocol.ReverseIntToU16Bytes(epc.length / 2 << (gb ? 8 : 11)), epc);
				t.banks[TID] = Hex(f, 2);
				t.banks[USER] = Hex(f, 3);
				t.banks[RESERVED] = f.length > 4 ? Hex(f, 4) : new byte[8];
			}
			tags.add(t);
		}
	}

	static byte[] Hex(String[] f, int i) {
		return f.length > i ? Helper_String.hexStringToBytes(f[i]) : new byte[0];
	}

	static byte[] Join(byte[]... parts) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (byte[] part : parts) {
			out.write(part, 0, part.length);
		}
		return out.toByteArray();
	}

	/**
	 * A command's data, read in order.
	 */
	static class In {
		final byte[] data;
		int index = 0;

		In(byte[] data) {
			this.data = data;
		}

		boolean More() {
			return index < data.length;
		}

		int U8() {
			return data[index++] & 0xff;
		}

		int U16() {
			return U8() << 8 | U8();
		}

		byte[] Bytes(int n) {
			if (index + n > data.length) {
				throw new IllegalArgumentException("short command");
			}
			index += n;
			return Arrays.copyOfRange(data, index - n, index);
		}
	}

	/**
	 * The answer to a tag command (type 0010: 6C 0x1x, 6B 0x4x, GB 0x5x; 0001_1D the GB
	 * acknowledgement), or null when it is sent here. Codes: 0 OK, 1 parameter error, 3 no such tag,
	 * 4 wrong password, 5 locked.
	 */
	byte[] Command(ReaderStandIn.Session session, BaseFrame request, String command) {
		try {
			if (command.equals("0001_1D")) {
				acks.add(Helper_String.PrintHexString(request._Data));
				return null;
			}
			if (command.equals("0010_FF")) {
				Read old = End();
				session.Send("0010", (byte) 0xFF, false, new byte[] { 0 });
				if (old != null) {
					old.Over();
				}
				return null;
			}
			int mid = request._CW._CW_MID & 0xff;
			String kind = mid >= 0x50 ? "GB" : mid >= 0x40 ? "6B" : "6C";
			In in = new In(request._Data);
			if (mid == 0x10 || mid == 0x40 || mid == 0x50) {
				Read old = End();
				if (old != null) {
					old.Over();
				}
				Read read = new Read(session, kind, in);
				session.Send("0010", (byte) mid, false, new byte[] { 0 });
				synchronized (this) {
					reading = read;
				}
				read.thread.start();
				return null;
			}
			synchronized (this) {
				return kind.equals("6B") ? Change6B(mid, in) : new byte[] { (byte) Change(mid & 0x0F, kind, in) };
			}
		} catch (Exception ex) {
			return new byte[] { 1 };
		}
	}

	/**
	 * Ends the read in progress and returns it when it had not finished.
	 */
	Read End() throws InterruptedException {
		Read read;
		synchronized (this) {
			read = reading;
			reading = null;
		}
		if (read == null) {
			return null;
		}
		boolean running;
		synchronized (read) {
			read.stop = true;
			running = !read.finished;
		}
		read.thread.join();
		return running ? read : null;
	}

	/**
	 * The bank a GB match or read area names: 00 TID, 10 EPC, 20 user, 30 + n user area n; -1 for
	 * none (FF).
	 */
	static int GbArea(int code) {
		return code == 0x00 ? TID : code == 0x10 ? EPC : code == 0x20 ? USER : code >= 0x30 && code < 0x40 ? USER + code - 0x30 : -1;
	}

	/**
	 * The tags a match block selects: area (6C: 0 none, 1 EPC, 2 TID, 3 user; GB as GbArea), start
	 * bit, bit length, data.
	 */
	static Predicate<Tag> Match(In in, boolean gb) {
		int area = in.U8(), start = in.U16(), bits = in.U8();
		byte[] data = in.Bytes((bits + 7) / 8);
		int bank = gb ? GbArea(area) : area == 0 ? -1 : area;
		return t -> {
			byte[] b = t.Bank(bank < 0 ? 0 : bank);
			for (int i = 0; bank >= 0 && i < bits; i++) {
				int p = start + i;
				if (p / 8 >= b.length || (b[p / 8] >> (7 - p % 8) & 1) != (data[i / 8] >> (7 - i % 8) & 1)) {
					return false;
				}
			}
			return true;
		};
	}

	synchronized List<Tag> Select(String kind, Predicate<Tag> match) {
		List<Tag> rt = new ArrayList<Tag>();
		for (Tag t : tags) {
			if (t.kind.equals(kind) && match.test(t)) {
				rt.add(t);
			}
		}
		return rt;
	}

	/**
	 * Write (1), lock (2) or destroy (3) of a 6C or GB tag. Write: antenna, area, start word, data
	 * (2-byte length first); lock: antenna, lock area, lock type; destroy: antenna, kill password
	 * (2-byte length first). Then the blocks 1 match, 2 access password (4), 3 block count (1).
	 */
	int Change(int op, String kind, In in) {
		boolean gb = kind.equals("GB");
		in.U8();
		int area = 0, start = 0, lockType = 0;
		byte[] data = null;
		if (op == 1) {
			area = in.U8();
			start = in.U16();
			data = in.Bytes(in.U16());
		} else if (op == 2) {
			area = in.U8();
			lockType = in.U8();
		} else {
			data = in.Bytes(in.U16());
		}
		Predicate<Tag> match = t -> true;
		byte[] pwd = null;
		while (in.More()) {
			int id = in.U8();
			if (id == 1) {
				match = Match(in, gb);
			} else if (id == 2) {
				pwd = in.Bytes(4);
			} else if (id == 3) {
				in.U8();
			} else {
				return 1;
			}
		}
		List<Tag> found = Select(kind, match);
		if (found.isEmpty()) {
			return 3;
		}
		Tag t = found.get(0);
		byte[] reserved = Arrays.copyOf(t.Bank(RESERVED), 8);
		byte[] access = Arrays.copyOfRange(reserved, 4, 8);
		boolean secured = pwd != null ? Arrays.equals(pwd, access) : Arrays.equals(access, new byte[4]);
		if (op == 3) {
			if (!Arrays.equals(data, Arrays.copyOf(reserved, 4)) || Arrays.equals(data, new byte[4])) {
				return 4;
			}
			tags.remove(t);
			return 0;
		}
		if (pwd != null && !secured) {
			return 4;
		}
		if (op == 2) {
			// GB lock areas 00 kill, 10 access, 20 EPC, 30 TID, 31 user.
			int lock = gb ? (area >> 4) + (area & 0x0F) : area;
			if (!secured) {
				return 4;
			}
			if (t.locks[lock] >= 2 && t.locks[lock] != lockType) {
				return 5;
			}
			t.locks[lock] = lockType;
			return 0;
		}
		// GB write areas 00 reserved, 10 EPC, 20 TID, 30 + n user area n.
		int bank = gb ? (area < 0x30 ? area >> 4 : USER + area - 0x30) : area;
		int state = t.locks[bank == RESERVED ? (start < 2 ? 0 : 1) : Math.min(bank + 1, 4)];
		if (state == 3 || state == 1 && !secured) {
			return 5;
		}
		t.banks[bank] = Put(t.Bank(bank), start * 2, data);
		return 0;
	}

	static byte[] Put(byte[] bank, int at, byte[] data) {
		byte[] rt = Arrays.copyOf(bank, Math.max(bank.length, at + data.length));
		System.arraycopy(data, 0, rt, at, data.length);
		return rt;
	}

	/**
	 * 6B write (0x41: antenna, TID, start byte, data), lock (0x42) and lock state (0x43: antenna,
	 * TID, byte address); TID and data with a 2-byte length first.
	 */
	byte[] Change6B(int mid, In in) {
		in.U8();
		byte[] tid = in.Bytes(in.U16());
		int address = in.U8();
		List<Tag> found = Select("6B", t -> Arrays.equals(t.Bank(TID), tid));
		if (found.isEmpty()) {
			return new byte[] { 3 };
		}
		Tag t = found.get(0);
		if (mid == 0x42) {
			t.lockedBytes.add(address);
		} else if (mid == 0x43) {
			return new byte[] { 0, (byte) (t.lockedBytes.contains(address) ? 1 : 0) };
		} else {
			byte[] data = in.Bytes(in.U16());
			for (int i = address; i < address + data.length; i++) {
				if (t.lockedBytes.contains(i)) {
					return new byte[] { 5 };
				}
			}
			t.banks[USER] = Put(t.Bank(USER), address, data);
		}
		return new byte[] { 0 };
	}

	/**
	 * One inventory: it uploads the selected tags, once per enabled antenna, once (single) or
	 * again and again until stopped (continuous), then tells the session the read is over.
	 */
	class Read implements Runnable {
		final ReaderStandIn.Session session;
		final String kind;
		final int antennas;
		final boolean continuous;
		Predicate<Tag> match = t -> true;
		int tidWords = -1, userBank = -1, userStart = 0, userLen = -1, reservedStart = -1, reservedLen = 0;
		boolean stop = false, finished = false;
		final Thread thread = new Thread(this);

		/**
		 * 6C: antenna mask, read type, blocks 1 match, 2 TID (mode, words), 3 user and 4 reserved
		 * (start word, words). GB: the same with 3 (area, start word, words) and 5 passcode.
		 * 6B: antenna mask, read type, content (0 TID only), blocks 1 user (start byte, bytes),
		 * 2 TID prefix.
		 */
		Read(ReaderStandIn.Session session, String kind, In in) {
			this.session = session;
			this.kind = kind;
			antennas = in.U8();
			continuous = in.U8() == 1;
			if (kind.equals("6B") && in.U8() != 0) {
				userBank = USER;
			}
			while (in.More()) {
				int id = in.U8();
				if (kind.equals("6B")) {
					if (id == 1) {
						userStart = in.U8();
						userLen = in.U8();
					} else {
						byte[] prefix = in.Bytes(in.data.length - in.index);
						match = t -> Arrays.equals(Arrays.copyOf(t.Bank(TID), prefix.length), prefix);
					}
				} else if (id == 1) {
					match = Match(in, kind.equals("GB"));
				} else if (id == 2) {
					in.U8();
					tidWords = in.U8();
				} else if (id == 3) {
					userBank = kind.equals("GB") ? GbArea(in.U8()) : USER;
					userStart = in.U16();
					userLen = in.U8();
				} else if (id == 4 && !kind.equals("GB")) {
					reservedStart = in.U16();
					reservedLen = in.U8();
				} else if (id == 5 && kind.equals("GB")) {
					in.Bytes(in.data.length - in.index);
				} else {
					throw new IllegalArgumentException("block " + id);
				}
			}
			thread.setDaemon(true);
		}

		public void run() {
			try {
				do {
					// A round of the inventory takes a while, so replies go out before the tags.
					Thread.sleep(20);
					for (int ant = 1; ant <= 4 && !stop; ant++) {
						for (Tag t : Select(kind, match)) {
							if ((antennas >> (ant - 1) & 1) != 0 && !stop) {
								Upload(t, ant);
							}
						}
					}
				} while (continuous && !stop && !session.socket.isClosed());
			} catch (Exception ex) {
			}
			synchronized (this) {
				if (!stop) {
					Over();
				}
				finished = true;
			}
		}

		void Over() {
			session.Send("0010", (byte) 0x1F, true, new byte[] { 0 });
		}

		void Upload(Tag t, int ant) {
			if (kind.equals("6B")) {
				byte[] user = userLen < 0 ? t.Bank(USER) : Arrays.copyOfRange(t.Bank(USER), userStart, userStart + userLen);
				session.Send("0010", (byte) 0x20, true, Join(Arrays.copyOf(t.Bank(TID), 8), new byte[] { (byte) ant },
						userBank < 0 ? new byte[0] : Field(3, user)));
				return;
			}
			boolean gb = kind.equals("GB");
			byte[] bank = t.Bank(EPC);
			int pcAt = gb ? 0 : 2;
			int pc = Helper_Protocol.U16BytesToInt(bank, pcAt);
			byte[] epc = Arrays.copyOfRange(bank, pcAt + 2, pcAt + 2 + 2 * (gb ? pc >> 8 : pc >> 11));
			byte[] tid = t.Bank(TID);
			byte[] data = Join(Helper_Protocol.ReverseIntToU16Bytes(epc.length), epc,
					Arrays.copyOfRange(bank, pcAt, pcAt + 2), new byte[] { (byte) ant },
					tidWords < 0 ? new byte[0] : Field(3, Arrays.copyOf(tid, Math.min(tid.length, tidWords * 2))),
					userBank < 0 ? new byte[0] : Field(4, Words(t.Bank(userBank), userStart, userLen)),
					reservedStart < 0 ? new byte[0] : Field(5, Words(t.Bank(RESERVED), reservedStart, reservedLen)));
			if (gb) {
				synchronized (TagField.this) {
					data = Join(data, new byte[] { 8 }, Helper_Protocol.ReverseLongToU32Bytes(++serial));
				}
			}
			session.Send("0010", (byte) (gb ? 0x30 : 0x00), true, data);
			if (!gb) {
				settings.Cache(data);
			}
		}

		byte[] Words(byte[] bank, int start, int words) {
			return Arrays.copyOfRange(bank, start * 2, (start + words) * 2);
		}

		byte[] Field(int id, byte[] value) {
			return Join(new byte[] { (byte) id }, Helper_Protocol.ReverseIntToU16Bytes(value.length), value);
		}
	}
}
