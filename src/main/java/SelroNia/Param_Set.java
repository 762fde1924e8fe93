/*
 * Builds the reader's parameter command frames from text and sends them through RFID_Option.Send,
 * which waits for a reply of the given frame class. Each public method pairs a request frame with
 * its reply class. The frame is passed as a constructor reference so that building it happens
 * inside Set's try. Get runs Set and then rewrites failures for the settings dialogs. ReSetReader
 * alone sends without waiting, since the reader restarts and does not answer.
 */
package SelroNia;

import SelroNia.Connect.BaseConnect;
import SelroNia.Protocol.*;

import java.util.function.Supplier;

/**
 * 阅读器参数设置
 * Set methods return the reader's "code|text" ("-3|Parameter error" when the parameter cannot be
 * sent). Get methods return the reply in the shape the settings dialogs split, or
 * "Error: <text>" without any '|' when there is none, so that no dialog reads it as a reply.
 * Ports: GPO and GPI levels count from 1, GPI parameters from 0 (GPI1 is "0").
 */
public class Param_Set {

	/**
	 * Any RuntimeException from building the frame returns "-3|Parameter error" without sending
	 * anything. This covers a NumberFormatException from GPO text such as "1,x" and a missing
	 * split field.
	 */
	static String Set(String connID, Supplier<BaseFrame> frame,
			Class<? extends BaseFrame> replyClass) throws InterruptedException {
		BaseFrame send;
		try {
			send = frame.get();
		} catch (RuntimeException ex) {
			return "-3|Parameter error";
		}
		return RFID_Option.Send(connID, send, replyClass);
	}

	static String Get(String connID, Supplier<BaseFrame> frame,
			Class<? extends BaseFrame> replyClass) throws InterruptedException {
		// "-3|Parameter error" becomes "Error: Parameter error". "1,0&2,1" has no '|' and passes
		// unchanged. GetReaderUTC's "-5000" starts with '-' but has no '|', so it also stays a
		// value.
		String rt = Set(connID, frame, replyClass);
		// Only failures are "-code|text"; no reply contains a '|' after a leading '-'.
		return rt.startsWith("-") && rt.contains("|") ? "Error: " + rt.substring(rt.indexOf('|') + 1) : rt;
	}

	/**
	 * 阅读器信息："版本|名称|开机秒数"
	 */
	public static String GetReaderInformation(String connID) throws InterruptedException {
		return Get(connID, Frame_0001_00::new, Frame_0001_00.class);
	}

	/**
	 * 基带软件版本，如 "V2.1.0"
	 */
	public static String GetReaderBaseBandSoftVersion(String connID) throws InterruptedException {
		return Get(connID, Frame_0001_01::new, Frame_0001_01.class);
	}

	/**
	 * 重启阅读器：只发送，不等应答
	 */
	public static void ReSetReader(String connID) {
		// An unknown ID sends nothing, and the caller cannot tell that nothing was sent.
		BaseConnect conn = CLReader.HP_CONNECT.get(connID);
		if (conn != null) {
			conn.SendSingleFrame(new Frame_0001_0F());
		}
	}

	/**
	 * 恢复出厂设置，key 为 "5AA5A55A"
	 */
	public static String SetReaderRestoreFactory(String connID, String key) throws InterruptedException {
		// The frame strips one leading 0x or 0X, so "0X5AA5A55A" and "5AA5A55A" send the same four
		// bytes.
		return Set(connID, () -> new Frame_0001_08(key), Frame_0001_08.class);
	}

	/**
	 * 串口波特率序号：0=9600，1=19200，2=115200，3=230400，4=460800
	 */
	public static String GetReaderSerialPortParam(String connID) throws InterruptedException {
		return Get(connID, Frame_0001_03::new, Frame_0001_03.class);
	}

	public static String SetReaderSerialPortParam(String connID, String param) throws InterruptedException {
		return Set(connID, () -> new Frame_0001_02(param), Frame_0001_02.class);
	}

	/**
	 * "IP|掩码|网关"
	 */
	public static String GetReaderNetworkPortParam(String connID) throws InterruptedException {
		return Get(connID, Frame_0001_05::new, Frame_0001_05.class);
	}

	public static String SetReaderNetworkPortParam(String connID, String param) throws InterruptedException {
		return Set(connID, () -> new Frame_0001_04(param), Frame_0001_04.class);
	}

	/**
	 * "XX-XX-XX-XX-XX-XX"
	 */
	public static String GetReaderMacParam(String connID) throws InterruptedException {
		return Get(connID, Frame_0001_06::new, Frame_0001_06.class);
	}

	public static String SetReaderMacParam(String connID, String mac) throws InterruptedException {
		return Set(connID, () -> new Frame_0001_13(mac), Frame_0001_13.class);
	}

	/**
	 * 阅读器时间减本机时间的毫秒数
	 */
	public static String GetReaderUTC(String connID) throws InterruptedException {
		// The difference is taken when the reply is parsed, so it includes the reply's travel
		// time.
		return Get(connID, Frame_0001_11::new, Frame_0001_11.class);
	}

	/**
	 * param：相对本机时间的毫秒偏移
	 */
	public static String SetReaderUTC(String connID, String param) throws InterruptedException {
		// "0" sets the reader to the local time. Passing back a value from GetReaderUTC restores
		// the same offset, give or take the time spent between the calls.
		return Set(connID, () -> new Frame_0001_10(param), Frame_0001_10.class);
	}

	/**
	 * "模式|服务器端口|IP|端口"，模式 0服务器 1客户端
	 */
	public static String GetReaderServerOrClient(String connID) throws InterruptedException {
		return Get(connID, Frame_0001_14::new, Frame_0001_14.class);
	}

	/**
	 * "0|1,端口" 或 "1|2,IP&3,端口"，或只有模式
	 */
	public static String SetReaderServerOrClient(String connID, String param) throws InterruptedException {
		return Set(connID, () -> new Frame_0001_07(param), Frame_0001_07.class);
	}

	/**
	 * "地址|波特率序号"
	 */
	public static String GetReader485(String connID) throws InterruptedException {
		return Get(connID, Frame_0001_16::new, Frame_0001_16.class);
	}

	/**
	 * "地址|1,波特率序号" 或只有地址
	 */
	public static String SetReader485(String connID, String param) throws InterruptedException {
		return Set(connID, () -> new Frame_0001_15(param), Frame_0001_15.class);
	}

	/**
	 * 断点续传："0"关，"1"开
	 */
	public static String GetBreakPointUpload(String connID) throws InterruptedException {
		return Get(connID, Frame_0001_18::new, Frame_0001_18.class);
	}

	public static String SetBreakPointUpload(String connID, String param) throws InterruptedException {
		return Set(connID, () -> new Frame_0001_17(param), Frame_0001_17.class);
	}

	/**
	 * 上传缓存的标签（经 OutPutTags 送达）："0"已上传，"1"无缓存，"2"数据回传结束
	 */
	public static String GetBreakPointCacheTag(String connID) throws InterruptedException {
		// The cached tags arrive first as separate upload frames, and this returns only the final
		// status byte.
		return Get(connID, Frame_0001_19::new, Frame_0001_19.class);
	}

	public static String ClearBreakPointCache(String connID) throws InterruptedException {
		return Set(connID, Frame_0001_1A::new, Frame_0001_1A.class);
	}

	/**
	 * "端口,电平&…"，端口 1-4，电平 0低 1高
	 */
	public static String SetReaderGPOState(String connID, String param) throws InterruptedException {
		// GPO ports count from 1, unlike GPI parameters.
		return Set(connID, () -> new Frame_0001_09(param), Frame_0001_09.class);
	}

	/**
	 * "1,电平&2,电平&3,电平&4,电平"
	 */
	public static String GetReaderGPIState(String connID) throws InterruptedException {
		return Get(connID, Frame_0001_0A::new, Frame_0001_0A.class);
	}

	/**
	 * "端口|开始|停止" 或 "端口|开始|触发命令|停止"，可再加 "|1,延时"
	 */
	public static String SetReaderGPIParam(String connID, String param) throws InterruptedException {
		return Set(connID, () -> new Frame_0001_0B(param), Frame_0001_0B.class);
	}

	/**
	 * "开始|触发命令|停止|延时"
	 */
	public static String GetReaderGPIParam(String connID, String port) throws InterruptedException {
		// port counts from 0, so GPI1 is queried with "0".
		return Get(connID, () -> new Frame_0001_0C(port), Frame_0001_0C.class);
	}

	/**
	 * "开关|格式|内容"
	 */
	public static String GetReaderWG(String connID) throws InterruptedException {
		return Get(connID, Frame_0001_0E::new, Frame_0001_0E.class);
	}

	public static String SetReaderWG(String connID, String param) throws InterruptedException {
		return Set(connID, () -> new Frame_0001_0D(param), Frame_0001_0D.class);
	}
}
