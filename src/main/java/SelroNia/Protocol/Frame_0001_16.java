/*
 * Requests the RS-485 address and baud index and returns them joined by '|'.
 */
package SelroNia.Protocol;

/**
 * 获取阅读器485地址及波特率
 * 发送数据说明：无
 * 返回数据说明：地址+波特率序号，2个BYTE → "1|2"
 */
public class Frame_0001_16 extends CommandFrame {

	public Frame_0001_16() {
		SetCommand("0001", 0x16);
	}

	@Override
	public String GetReturnData() {
		return JoinData("|");
	}
}
