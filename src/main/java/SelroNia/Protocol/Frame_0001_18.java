/*
 * Requests the resume-upload switch. JoinData gives its single byte as "0" or "1".
 */
package SelroNia.Protocol;

/**
 * 获取断点续传开关
 * 发送数据说明：无
 * 返回数据说明：0关 1开，1个BYTE → "0"/"1"
 */
public class Frame_0001_18 extends CommandFrame {

	public Frame_0001_18() {
		SetCommand("0001", 0x18);
	}

	@Override
	public String GetReturnData() {
		return JoinData("|");
	}
}
