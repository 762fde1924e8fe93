/*
 * Builds the set-time command from the local clock plus a decimal millisecond offset.
 */
package SelroNia.Protocol;

import java.nio.ByteBuffer;

/**
 * 设置阅读器时间
 * 发送数据说明：参数为相对本机时间的毫秒偏移（十进制，可为负），发送 本机时间+偏移：
 * 秒（U32）+微秒（U32），与标签UTC同格式
 * 返回数据说明：0x00==OK，其它==NO
 */
public class Frame_0001_10 extends CommandFrame {

	public Frame_0001_10() {
	}

	public Frame_0001_10(String offsetMillis) {
		long time = System.currentTimeMillis() + Long.parseLong(offsetMillis.trim());
		// ByteBuffer writes high byte first. A time of 1234567 ms sends 1234 seconds and 567000
		// microseconds.
		SetCommand("0001", 0x10, ByteBuffer.allocate(8).putInt((int) (time / 1000))
				.putInt((int) (time % 1000 * 1000)).array());
	}
}
