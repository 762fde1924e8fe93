/*
 * Requests the reader's clock and returns how many milliseconds it is ahead of the local clock.
 */
package SelroNia.Protocol;

import SelroNia.Helper.Helper_Protocol;

/**
 * 获取阅读器时间
 * 发送数据说明：无
 * 返回数据说明：秒（U32）+微秒（U32）；结果为阅读器时间减本机时间的毫秒数，如 "5000"
 */
public class Frame_0001_11 extends CommandFrame {

	public Frame_0001_11() {
		SetCommand("0001", 0x11);
	}

	@Override
	public String GetReturnData() {
		// The masks read both words as unsigned. Seconds 1234 and microseconds 567000 give 1234567
		// ms.
		long time = (Helper_Protocol.ReverseU32BytesToInt(_Data, 0) & 0xFFFFFFFFL) * 1000
				+ (Helper_Protocol.ReverseU32BytesToInt(_Data, 4) & 0xFFFFFFFFL) / 1000;
		return String.valueOf(time - System.currentTimeMillis());
	}
}
