/*
 * Queries the antenna enable mask and returns its single byte as a decimal string.
 */
package SelroNia.Protocol;

/**
 * 查询读卡天线
 * 发送数据说明：无
 * 返回数据说明：天线使能位（1个BYTE），返回十进制 "5"
 */
public class Frame_0010_61 extends CommandFrame {

	public Frame_0010_61() {
		SetCommand("0010", 0x61);
	}

	@Override
	public String GetReturnData() {
		return Numbers(0, 1, "");
	}
}
