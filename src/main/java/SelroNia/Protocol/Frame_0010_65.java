/*
 * Queries the EPC baseband settings; "%2$d" prints only each block's value, and '|' joins them.
 */
package SelroNia.Protocol;

/**
 * 查询EPC基带参数
 * 发送数据说明：无
 * 返回数据说明：参数1~4 同设置，返回 "速率|Q值|Session|查询标志"
 */
public class Frame_0010_65 extends CommandFrame {

	public Frame_0010_65() {
		SetCommand("0010", 0x65);
	}

	@Override
	public String GetReturnData() {
		return Blocks("%2$d", "|");
	}
}
