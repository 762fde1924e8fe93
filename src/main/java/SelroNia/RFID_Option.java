package SelroNia;

import SelroNia.Connect.BaseConnect;
import SelroNia.Protocol.*;

/**
 * 标签读写与射频参数
 * Every command returns the reader's "code|text" reply; a negative code means no reply.
 * A Get returns its data, or a bare "-1" when it gets none.
 */
public class RFID_Option {

	/**
	 * Sends a command on the connection connID and returns its reply as text.
	 */
	static String Send(String connID, BaseFrame send,
			Class<? extends BaseFrame> replyClass) throws InterruptedException {
		BaseConnect conn = CLReader.HP_CONNECT.get(connID);
		if (conn == null) {
			return "-1|Reader not connected";
		}
		BaseFrame reply = null;
		// One command at a time on a connection, so each reply reaches its own command.
		synchronized (conn) {
			if (conn.SendSingleFrame(send)) {
				reply = conn.WaitResponse(replyClass);
			}
		}
		if (reply == null) {
			return "-1|No reply from reader";
		}
		try {
			String rt = reply.GetReturnData();
			if (rt != null) {
				return rt;
			}
		} catch (Exception ex) {
		}
		return "-2|Unreadable reply";
	}

	/**
	 * 停止读卡
	 */
	public static String StopReader(String connID) throws InterruptedException {
		return Send(connID, new Frame_0010_FF(), Frame_0010_FF.class);
	}

	/**
	 * 设置读卡天线，param 为天线使能位十进制，如 "5"（ANT1+ANT3）
	 */
	public static String SetReaderANT(String connID, String param) throws InterruptedException {
		return Send(connID, new Frame_0010_60(param), Frame_0010_60.class);
	}

	/**
	 * 查询读卡天线，返回天线使能位十进制，如 "5"
	 */
	public static String GetReaderANT(String connID) throws InterruptedException {
		return Get(connID, new Frame_0010_61(), Frame_0010_61.class);
	}

	/**
	 * 设置天线功率，如 "1,30&3,20"
	 */
	public static String SetANTPowerParam(String connID, String param) throws InterruptedException {
		return Send(connID, new Frame_0010_62(param), Frame_0010_62.class);
	}

	/**
	 * 查询天线功率，返回 "1,30&2,30&3,30&4,30"
	 */
	public static String GetANTPowerParam(String connID) throws InterruptedException {
		return Get(connID, new Frame_0010_63(), Frame_0010_63.class);
	}

	/**
	 * 设置EPC基带参数，如 "1,3&2,4&3,1&4,1"（速率，Q值，Session，查询标志）
	 */
	public static String SetEPCBaseBandParam(String connID, String param) throws InterruptedException {
		return Send(connID, new Frame_0010_64(param), Frame_0010_64.class);
	}

	/**
	 * 查询EPC基带参数，返回 "速率|Q值|Session|查询标志"
	 */
	public static String GetEPCBaseBandParam(String connID) throws InterruptedException {
		return Get(connID, new Frame_0010_65(), Frame_0010_65.class);
	}

	/**
	 * 设置频段，param 为频段号 "0"~"6"
	 */
	public static String SetReaderRF(String connID, String param) throws InterruptedException {
		return Send(connID, new Frame_0010_66(param), Frame_0010_66.class);
	}

	/**
	 * 查询频段，返回频段号，如 "3"
	 */
	public static String GetReaderRF(String connID) throws InterruptedException {
		return Get(connID, new Frame_0010_67(), Frame_0010_67.class);
	}

	/**
	 * 设置工作频点，如 "0|0,3,10"（0==指定，频点序号）
	 */
	public static String SetReaderWorkFrequency(String connID, String param) throws InterruptedException {
		return Send(connID, new Frame_0010_68(param), Frame_0010_68.class);
	}

	/**
	 * 查询工作频点，返回 "方式|频点序号,…"
	 */
	public static String GetReaderWorkFrequency(String connID) throws InterruptedException {
		return Get(connID, new Frame_0010_69(), Frame_0010_69.class);
	}

	/**
	 * 设置标签上传参数，如 "1,200&2,0"（重复过滤时间10ms，RSSI阈值）
	 */
	public static String SetTagUpdateParam(String connID, String param) throws InterruptedException {
		return Send(connID, new Frame_0010_6A(param), Frame_0010_6A.class);
	}

	/**
	 * 查询标签上传参数，返回 "时间|RSSI"
	 */
	public static String GetTagUpdateParam(String connID) throws InterruptedException {
		return Get(connID, new Frame_0010_6B(), Frame_0010_6B.class);
	}

	/**
	 * 设置自动空闲，"0" 关闭，"1|1,50" 开启且空闲时间500ms
	 */
	public static String SetReaderAutoSleepParam(String connID, String param) throws InterruptedException {
		return Send(connID, new Frame_0010_6C(param), Frame_0010_6C.class);
	}

	/**
	 * 查询自动空闲，返回 "开关|时间"
	 */
	public static String GetReaderAutoSleepParam(String connID) throws InterruptedException {
		return Get(connID, new Frame_0010_6D(), Frame_0010_6D.class);
	}

	/**
	 * 查询阅读器能力，返回 "最小功率|最大功率|天线数|频段,…|协议,…"
	 */
	public static String GetReaderProperty(String connID) throws InterruptedException {
		return Get(connID, new Frame_0010_6E(), Frame_0010_6E.class);
	}

	/**
	 * A Get's reply data, or "-1" when there is none, which no caller takes for data.
	 */
	private static String Get(String connID, BaseFrame send,
			Class<? extends BaseFrame> replyClass) throws InterruptedException {
		String rt = Send(connID, send, replyClass);
		return rt.startsWith("-") ? "-1" : rt;
	}
}
