package SelroNia;

import SelroNia.Connect.BaseConnect;
import SelroNia.Protocol.BaseFrame;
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
}
