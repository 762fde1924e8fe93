/*
 * Queries work frequencies: byte 0 prints as the mode, then after '|' the remaining bytes are
 * joined by commas.
 */
package SelroNia.Protocol;

/**
 * 查询工作频点
 * 发送数据说明：无
 * 返回数据说明：方式+频点序号，返回 "0|0,3,10"
 */
public class Frame_0010_69 extends CommandFrame {

	public Frame_0010_69() {
		SetCommand("0010", 0x69);
	}

	@Override
	public String GetReturnData() {
		return Numbers(0, 1, "") + "|" + Numbers(1, _Data_Len, ",");
	}
}
