/*
 * STAND-IN for the UHF RFID reader device, which these machines do not have.
 * A simulated reader on 127.0.0.1 speaking the project's frame protocol: it cuts command frames
 * with the SDK's own frame classes, answers each with the reply frame the SDK parses, and keeps
 * its state for as long as it runs, across connections. On frames flagged as RS-485 (control-word
 * bit 13) it answers only its own address. Every second it announces itself for device search,
 * on the loopback interface only.
 * Settings (system properties): reader.port (default 9090), reader.address (RS-485, default 1),
 * reader.gpi (GPI input levels, see ReaderSettings),
 * reader.tags (the tags in its field, see TagField.java; default stubs/reader/tags.txt).
 */
package reader;

import SelroNia.Protocol.BaseFrame;
import SelroNia.Protocol.ControlWord;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.net.Socket;

public class ReaderStandIn {

	final int address;
	final RfSettings rf = new RfSettings();
	ServerSocket server;
	volatile boolean running = true;
	public final ReaderSettings settings;
	public final TagField tags = new TagField(System.getProperty("reader.tags", "stubs/reader/tags.txt"));

	public ReaderStandIn(int port, int address) throws Exception {
		this.address = address;
		settings = new ReaderSettings(address);
		tags.settings = settings;
		server = new ServerSocket();
		server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
		Daemon(this::Accept);
		Daemon(this::Announce);
	}

	public int GetPort() {
		return server.getLocalPort();
	}

	public void Close() throws Exception {
		running = false;
		server.close();
	}

	static void Daemon(Runnable r) {
		Thread t = new Thread(r);
		t.setDaemon(true);
		t.start();
	}

	void Accept() {
		while (running) {
			try {
				Socket socket = server.accept();
				Daemon(() -> new Session(socket).Run());
			} catch (Exception ex) {
			}
		}
	}

	void Announce() {
		String text = "^RFID_READER_INFORMATION:STANDIN,NET:STATIC,IP:127.0.0.1,MODE:SERVER,PORT:"
				+ GetPort() + ",HOST_SERVER_IP:127.0.0.1,HOST_SERVER_PORT:9091,MAC:02-00-00-00-"
				+ String.format("%02X-%02X", GetPort() >> 8 & 0xff, GetPort() & 0xff) + "$";
		try (MulticastSocket udp = new MulticastSocket()) {
			udp.setNetworkInterface(NetworkInterface.getByInetAddress(InetAddress.getLoopbackAddress()));
			byte[] data = text.getBytes("UTF-8");
			while (running) {
				try {
					udp.send(new DatagramPacket(data, data.length, InetAddress.getByName("230.1.1.116"), 9091));
				} catch (Exception ex) {
				}
				Thread.sleep(1000);
			}
		} catch (Exception ex) {
		}
	}

	/**
	 * The reply data of a command, or null for none.
	 */
	byte[] Answer(Session session, BaseFrame request) {
		String command = request._CW._CW_8_11 + "_" + String.format("%02X", request._CW._CW_MID);
		switch (command) {
		case "0001_08": // restore factory settings
			if (request._Data_Len != 4 || request._Data[0] != 0x5A || request._Data[1] != (byte) 0xA5
					|| request._Data[2] != (byte) 0xA5 || request._Data[3] != 0x5A) {
				return new byte[] { 1 };
			}
			RestoreFactory();
			return new byte[] { 0 };
		case "0010_60": case "0010_61": case "0010_62": case "0010_63": case "0010_64":
		case "0010_65": case "0010_66": case "0010_67": case "0010_68": case "0010_69":
		case "0010_6A": case "0010_6B": case "0010_6C": case "0010_6D": case "0010_6E":
			return rf.Answer(request._CW._CW_MID, request._Data); // RF and antenna settings
		case "0001_00": case "0001_01": case "0001_02": case "0001_03": case "0001_04": case "0001_05":
		case "0001_06": case "0001_07": case "0001_09": case "0001_0A": case "0001_0B": case "0001_0C":
		case "0001_0D": case "0001_0E": case "0001_0F": case "0001_10": case "0001_11": case "0001_13":
		case "0001_14": case "0001_15": case "0001_16": case "0001_17": case "0001_18": case "0001_19":
		case "0001_1A": // reader settings
			return settings.Answer(session, command, request._Data);
		case "0010_10": // read 6C tags, then write, lock, destroy
		case "0010_11":
		case "0010_12":
		case "0010_13":
		case "0010_40": // read 6B tags, then write, lock, lock state
		case "0010_41":
		case "0010_42":
		case "0010_43":
		case "0010_50": // read GB tags, then write, lock, destroy
		case "0010_51":
		case "0010_52":
		case "0010_53":
		case "0001_1D": // GB tag acknowledged: no reply
		case "0010_FF": // stop reading
			return tags.Command(session, request, command);
		default:
			return null;
		}
	}

	/**
	 * Puts every setting back to its default.
	 */
	void RestoreFactory() {
		rf.Reset();
		settings.Defaults();
	}

	/**
	 * One connection: frames in, replies and uploads out.
	 */
	class Session {
		final Socket socket;
		OutputStream out;
		boolean rs485 = false;

		Session(Socket socket) {
			this.socket = socket;
		}

		void Run() {
			try {
				out = socket.getOutputStream();
				InputStream in = socket.getInputStream();
				ByteArrayOutputStream pending = new ByteArrayOutputStream();
				byte[] chunk = new byte[1024];
				int len;
				while ((len = in.read(chunk)) > 0) {
					pending.write(chunk, 0, len);
					byte[] rest = Cut(pending.toByteArray());
					pending.reset();
					pending.write(rest);
				}
			} catch (Exception ex) {
			} finally {
				try {
					socket.close();
				} catch (Exception ex) {
				}
			}
		}

		/**
		 * Handles every whole frame at the start of data and returns what is left.
		 */
		byte[] Cut(byte[] data) {
			int start = 0;
			while (true) {
				while (start < data.length && data[start] != (byte) 0xAA) {
					start++;
				}
				int lenIndex = start + ((start + 1 < data.length && (data[start + 1] & 0x20) != 0) ? 4 : 3);
				if (lenIndex + 2 > data.length) {
					break;
				}
				int frameLen = lenIndex - start + 2 + ((data[lenIndex] & 0xff) << 8 | (data[lenIndex + 1] & 0xff)) + 2;
				if (start + frameLen > data.length) {
					break;
				}
				byte[] frame = new byte[frameLen];
				System.arraycopy(data, start, frame, 0, frameLen);
				BaseFrame request = new BaseFrame(frame);
				if (request.CheckCRC()) {
					start += frameLen;
					Handle(request);
				} else {
					start++;
				}
			}
			byte[] rest = new byte[data.length - start];
			System.arraycopy(data, start, rest, 0, rest.length);
			return rest;
		}

		void Handle(BaseFrame request) {
			rs485 = request._CW._CW_13.equals("1");
			if (rs485 && (request._Serial_Mac & 0xff) != address) {
				return;
			}
			byte[] data = Answer(this, request);
			if (data != null) {
				Send(request._CW._CW_8_11, request._CW._CW_MID, false, data);
			}
		}

		/**
		 * Sends a reply, or an upload when upload is true.
		 */
		synchronized void Send(String type, byte mid, boolean upload, byte[] data) {
			BaseFrame frame = new BaseFrame();
			frame._CW = new ControlWord(mid, type, upload ? "1" : "0", rs485 ? "1" : "0");
			frame._Serial_Mac = (byte) address;
			frame._Data = data;
			frame._Data_Len = data.length;
			try {
				out.write(frame.GetByteData(rs485));
				out.flush();
			} catch (Exception ex) {
			}
		}
	}

	public static void main(String[] args) throws Exception {
		ReaderStandIn reader = new ReaderStandIn(Integer.getInteger("reader.port", 9090),
				Integer.getInteger("reader.address", 1));
		System.out.println("Reader stand-in on 127.0.0.1:" + reader.GetPort());
		Thread.currentThread().join();
	}
}
