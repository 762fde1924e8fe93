/*
 * Sends the resume-upload switch, turning "1" into the single byte 01.
 */
package SelroNia.Protocol;

/**
 * 设置断点续传开关
 * 发送数据说明：0关 1开，1个BYTE
 * 返回数据说明：0x00==OK，其它==NO
 */
public class Frame_0001_17 extends CommandFrame {

	public Frame_0001_17() {
	}

	public Frame_0001_17(String param) {
		SetCommand("0001", 0x17, DecimalBytes(param, "\\|"));
	}
}
