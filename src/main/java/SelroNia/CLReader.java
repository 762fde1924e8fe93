/*
 * Keeps one open reader connection per connection ID in a shared static map and offers static
 * wrappers for common reader commands. The Create methods split the ID into its fields, build the
 * matching serial, TCP or RS-485 connection and pass it to Open, which registers it only if it
 * opens. The command wrappers take the same ID and forward to RFID_Option or Param_Set. Parse or
 * open failures come back as false, not as exceptions, and CloseConn or CloseAllConnect releases a
 * connection.
 */
package SelroNia;

import SelroNia.ClouInterface.IAsynchronousMessage;
import SelroNia.Connect.BaseConnect;
import SelroNia.Connect.SerialConnect;
import SelroNia.Connect.TcpConnect;

import java.util.HashMap;

/**
 * 阅读器连接与常用命令
 * Connections are kept in HP_CONNECT under their connID: "COM3:115200" (serial),
 * "127.0.0.1:9090" (TCP) or "1:COM3:115200" (RS-485 address, port and baud rate).
 */
public class CLReader {

	/**
	 * Read by every method here and directly by Param_Set.ReSetReader. Opening an ID that is
	 * already present replaces its entry.
	 */
	public static HashMap<String, BaseConnect> HP_CONNECT = new HashMap<String, BaseConnect>();

	public static UHFConifg _Config = new UHFConifg();
	public static Tag6C _Tag6C = new Tag6C();

	/**
	 * 串口连接
	 */
	public static boolean CreateSerialConn(String connID, IAsynchronousMessage log) {
		try {
			// Only the last ':' separates the rate, so "COM3:115200" gives "COM3" and 115200. An
			// ID with no ':' makes i -1, substring throws, and the result is false.
			int i = connID.lastIndexOf(':');
			return Open(connID, new SerialConnect(connID.substring(0, i),
					Integer.valueOf(connID.substring(i + 1))), log);
		} catch (Exception ex) {
			return false;
		}
	}

	/**
	 * 网口连接
	 */
	public static boolean CreateTcpConn(String connID, IAsynchronousMessage log) {
		try {
			int i = connID.lastIndexOf(':');
			return Open(connID, new TcpConnect(connID.substring(0, i),
					Integer.valueOf(connID.substring(i + 1))), log);
		} catch (Exception ex) {
			return false;
		}
	}

	/**
	 * 485连接
	 */
	public static boolean Create485Conn(String connID, IAsynchronousMessage log) {
		try {
			// "1:COM3:115200" splits into address "1", port "COM3" and rate 115200. Fewer than
			// three fields throws, which gives false.
			String[] arrParam = connID.split(":");
			SerialConnect conn = new SerialConnect(arrParam[1], Integer.valueOf(arrParam[2]));
			conn._Is485 = true;
			// The cast keeps the low 8 bits, so address 255 is stored as byte -1 with the same
			// bits.
			conn.__485Mac = (byte) Integer.parseInt(arrParam[0]);
			return Open(connID, conn, log);
		} catch (Exception ex) {
			return false;
		}
	}

	/**
	 * The log and name are set before OpenConnect runs. The map changes only when opening
	 * succeeds, so a failed ID is never registered.
	 */
	private static boolean Open(String connID, BaseConnect conn, IAsynchronousMessage log) {
		conn.myLog = log;
		conn._ConnectName = connID;
		if (!conn.OpenConnect()) {
			return false;
		}
		HP_CONNECT.put(connID, conn);
		return true;
	}

	public static void CloseConn(String connID) {
		// The entry is removed before closing, so the ID is gone even if closing throws. An
		// unknown ID does nothing.
		BaseConnect conn = HP_CONNECT.remove(connID);
		if (conn != null) {
			conn.CloseConnect();
		}
	}

	public static void CloseAllConnect() {
		for (BaseConnect conn : HP_CONNECT.values()) {
			conn.CloseConnect();
		}
		// Clearing happens after the loop, because removing entries while iterating values() would
		// throw ConcurrentModificationException.
		HP_CONNECT.clear();
	}

	/**
	 * The code before the first '|' of a "code|text" reply, -1 for anything else.
	 */
	public static int GetReturnData(String rt) {
		try {
			// "3|Tag not found" gives 3, " 0 |OK" gives 0 after trim, and "-3|Parameter error"
			// gives -3. "Error: x" fails to parse and gives -1.
			return Integer.parseInt(rt.split("\\|")[0].trim());
		} catch (Exception ex) {
			return -1;
		}
	}

	/**
	 * 停止读卡
	 */
	public static String Stop(String connID) throws InterruptedException {
		return RFID_Option.StopReader(connID);
	}

	/**
	 * 恢复出厂设置：param 为恢复键 "0X5AA5A55A"
	 */
	public static String SetRF(String connID, String param) throws InterruptedException {
		return Param_Set.SetReaderRestoreFactory(connID, param);
	}

	/**
	 * 设置EPC基带参数，如 "1,0&2,4&3,1&4,0"
	 */
	public static String SetBaseBand(String connID, String param) throws InterruptedException {
		return RFID_Option.SetEPCBaseBandParam(connID, param);
	}

	/**
	 * 设置天线功率，如 "1,30&2,25"
	 */
	public static String SetPower(String connID, String param) throws InterruptedException {
		return RFID_Option.SetANTPowerParam(connID, param);
	}

	/**
	 * 设置标签上传参数，如 "1,200&2,0"
	 */
	public static String SetTagUpdateParam(String connID, String param) throws InterruptedException {
		return RFID_Option.SetTagUpdateParam(connID, param);
	}

	/**
	 * 设置GPO端口的状态，"端口,电平&…"（电平 0低 1高）
	 */
	public static String SetReaderGPOState(String connID, String param) throws InterruptedException {
		return Param_Set.SetReaderGPOState(connID, param);
	}

	/**
	 * 设置阅读器IP，"IP|掩码|网关"
	 */
	public static String SetReaderNetworkPortParam(String connID, String param) throws InterruptedException {
		return Param_Set.SetReaderNetworkPortParam(connID, param);
	}

	/**
	 * 读6C标签，参数同RFID_Option.GetEPC
	 */
	public static String Read_EPC(String connID, String param) throws InterruptedException {
		return RFID_Option.GetEPC(connID, param);
	}

	public static String Get6B(String connID, String param) throws InterruptedException {
		return RFID_Option.Get6B(connID, param);
	}

	public static String Write6B(String connID, String param) throws InterruptedException {
		return RFID_Option.Write6B(connID, param);
	}

	public static String Lock6B(String connID, String param) throws InterruptedException {
		return RFID_Option.Lock6B(connID, param);
	}

	public static String GetLock6B(String connID, String param) throws InterruptedException {
		return RFID_Option.GetLock6B(connID, param);
	}
}
