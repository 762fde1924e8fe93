package SelroNia;

import SelroNia.Connect.BaseConnect;
import SelroNia.Protocol.BaseFrame;
import SelroNia.Protocol.Frame_0010_10;
import SelroNia.Protocol.Frame_0010_11;
import SelroNia.Protocol.Frame_0010_12;
import SelroNia.Protocol.Frame_0010_13;
import SelroNia.Protocol.Frame_0010_40;
import SelroNia.Protocol.Frame_0010_41;
import SelroNia.Protocol.Frame_0010_42;
import SelroNia.Protocol.Frame_0010_43;
import SelroNia.Protocol.Frame_0010_50;
import SelroNia.Protocol.Frame_0010_51;
import SelroNia.Protocol.Frame_0010_52;
import SelroNia.Protocol.Frame_0010_53;
import SelroNia.Protocol.Frame_0010_FF;

/**
 * 标签读写与射频参数
 * Every command returns the reader's "code|text" reply; a negative code means no reply.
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
	 * 读6C标签："天线|读取方式(0单次，1连续)[|1,匹配&2,TID&3,用户区&4,保留区]"，如 "1|1|2,0006"；
	 * 天线掩码可为有符号("-1")或无符号("255")。标签由OutPutTags返回，读完由OutPutTagsOver通知。
	 */
	public static String GetEPC(String connID, String param) throws InterruptedException {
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
		Frame_0010_11 send = new Frame_0010_11(param);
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
		return Send(connID, new Frame_0010_43(param), Frame_0010_43.class);
	}
}
