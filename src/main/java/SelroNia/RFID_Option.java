/*
 * Wraps each reader command in a static method that builds its frame from a param string, sends it
 * on the connection named by connID and returns the decoded reply. Send does the lookup, the
 * locked send-and-wait and the decoding, and turns each failure into a "-1|" or "-2|" text. Get
 * narrows any error to "-1" for queries. WriteEPC sends high area numbers to the GB write.
 */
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
		// The registry is keyed by connID, so an unknown or closed id gets the not-connected reply
		// and nothing is sent.
		BaseConnect conn = CLReader.HP_CONNECT.get(connID);
		if (conn == null) {
			return "-1|Reader not connected";
		}
		BaseFrame reply = null;
		// One command at a time on a connection, so each reply reaches its own command.
		synchronized (conn) {
			// A false from SendSingleFrame leaves reply null, so a failed send reads the same as a
			// timeout: "-1|No reply from reader".
			if (conn.SendSingleFrame(send)) {
				reply = conn.WaitResponse(replyClass);
			}
		}
		if (reply == null) {
			return "-1|No reply from reader";
		}
		// A null from GetReturnData, or an exception while decoding, such as a reply too short for
		// its parser, becomes "-2|Unreadable reply".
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
		// The reply is the plain status text, such as "0|OK" when the reader accepts the stop.
		return Send(connID, new Frame_0010_FF(), Frame_0010_FF.class);
	}

	/**
	 * 设置读卡天线，param 为天线使能位十进制，如 "5"（ANT1+ANT3）
	 */
	public static String SetReaderANT(String connID, String param) throws InterruptedException {
		// As in every method here, the reply class passed to Send is the command's own frame
		// class.
		return Send(connID, new Frame_0010_60(param), Frame_0010_60.class);
	}

	/**
	 * 查询读卡天线，返回天线使能位十进制，如 "5"
	 */
	public static String GetReaderANT(String connID) throws InterruptedException {
		// Get rather than Send, so any error reply shrinks to "-1" and the caller sees either the
		// mask or "-1".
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
		// Only the leading '-' is tested: "-1|No reply from reader" and "-2|Unreadable reply" both
		// become "-1", and so would any reply text beginning with a minus sign.
		return rt.startsWith("-") ? "-1" : rt;
	}

	/**
	 * 读6C标签："天线|读取方式(0单次，1连续)[|1,匹配&2,TID&3,用户区&4,保留区]"，如 "1|1|2,0006"；
	 * 天线掩码可为有符号("-1")或无符号("255")。标签由OutPutTags返回，读完由OutPutTagsOver通知。
	 */
	public static String GetEPC(String connID, String param) throws InterruptedException {
		// Only the start of reading is acknowledged here; with reading mode 1, reading goes on
		// until StopReader.
		return Send(connID, new Frame_0010_10(param), Frame_0010_10.class);
	}

	/**
	 * 读6B标签："天线|读取方式|读取内容[|1,起始长度&2,匹配TID]"，如 "1|1|0"
	 */
	public static String Get6B(String connID, String param) throws InterruptedException {
		return Send(connID, new Frame_0010_40(param), Frame_0010_40.class);
	}

	/**
	 * 读国标标签："天线|读取方式[|1,匹配&2,TID&3,子区&5,口令]"，如 "1|1|2,0006"
	 */
	public static String GetGB(String connID, String param) throws InterruptedException {
		return Send(connID, new Frame_0010_50(param), Frame_0010_50.class);
	}

	/**
	 * 写6C标签："天线|区域|起始字(Hex)|数据[|1,匹配&2,访问密码&3,块]"，如 "1|1|0001|08001234"。
	 * 区域16及以上是国标区域(FunctionWriteUserdata_GB)，按WriteGB写。
	 */
	public static String WriteEPC(String connID, String param) throws InterruptedException {
		// The 6C frame is built first only to read its area byte; on the GB path it is dropped,
		// and WriteGB parses the same param again into a Frame_0010_51.
		Frame_0010_11 send = new Frame_0010_11(param);
		// _Data_Len > 1 guards the read of byte 1, and & 0xff reads it unsigned; area 1 in
		// "1|1|0001|08001234" stays on the 6C path, while 16 and above go to WriteGB.
		if (send._Data_Len > 1 && (send._Data[1] & 0xff) >= 16) {
			return WriteGB(connID, param);
		}
		return Send(connID, send, Frame_0010_11.class);
	}

	/**
	 * 锁6C标签："天线|锁区|锁类型[|1,匹配&2,访问密码]"
	 */
	public static String LockEPC(String connID, String param) throws InterruptedException {
		return Send(connID, new Frame_0010_12(param), Frame_0010_12.class);
	}

	/**
	 * 销毁6C标签："天线|销毁密码[|1,匹配]"
	 */
	public static String DestroyEPC(String connID, String param) throws InterruptedException {
		return Send(connID, new Frame_0010_13(param), Frame_0010_13.class);
	}

	/**
	 * 写国标标签："天线|区域|起始字(Hex)|数据[|1,匹配&2,访问密码]"
	 */
	public static String WriteGB(String connID, String param) throws InterruptedException {
		return Send(connID, new Frame_0010_51(param), Frame_0010_51.class);
	}

	/**
	 * 锁国标标签："天线|锁区|锁类型[|1,匹配&2,访问密码]"
	 */
	public static String LockGB(String connID, String param) throws InterruptedException {
		return Send(connID, new Frame_0010_52(param), Frame_0010_52.class);
	}

	/**
	 * 销毁国标标签："天线|销毁密码[|1,匹配]"
	 */
	public static String DestroyGB(String connID, String param) throws InterruptedException {
		return Send(connID, new Frame_0010_53(param), Frame_0010_53.class);
	}

	/**
	 * 写6B标签："天线|TID|起始地址(Hex)|数据"
	 */
	public static String Write6B(String connID, String param) throws InterruptedException {
		return Send(connID, new Frame_0010_41(param), Frame_0010_41.class);
	}

	/**
	 * 锁6B标签的一个字节："天线|TID|地址"
	 */
	public static String Lock6B(String connID, String param) throws InterruptedException {
		return Send(connID, new Frame_0010_42(param), Frame_0010_42.class);
	}

	/**
	 * 查询6B标签字节的锁状态："天线|TID|地址"，返回 "0|Locked" 或 "0|Unlocked"
	 */
	public static String GetLock6B(String connID, String param) throws InterruptedException {
		// Its frame's GetReturnData turns the state byte into text, so a zero code returns
		// "0|Locked" or "0|Unlocked" rather than a bare status.
		return Send(connID, new Frame_0010_43(param), Frame_0010_43.class);
	}
}
