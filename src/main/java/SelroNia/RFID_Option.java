package SelroNia;

import SelroNia.Connect.BaseConnect;
import SelroNia.Protocol.BaseFrame;
import SelroNia.Protocol.Frame_0010_10;
import SelroNia.Protocol.Frame_0010_40;
import SelroNia.Protocol.Frame_0010_50;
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
}
