/*
 * Queries the frequency band and returns its single byte as a decimal string.
 */
package SelroNia.Protocol;

/**
 * 查询频段
 * 发送数据说明：无
 * 返回数据说明：频段号（1个BYTE），返回十进制 "3"
 */
public class Frame_0010_67 extends CommandFrame {

	public Frame_0010_67() {
		SetCommand("0010", 0x67);
	}

	@Override
	public String GetReturnData() {
		return Numbers(0, 1, "");
	}
}
