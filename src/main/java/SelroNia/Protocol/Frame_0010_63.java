/*
 * Queries antenna powers; "%d,%d" prints each block as "antenna,power", and '&' joins the blocks.
 */
package SelroNia.Protocol;

/**
 * 查询天线功率
 * 发送数据说明：无
 * 返回数据说明：每个天线 天线号（1个BYTE）+功率（2个BYTE），返回 "1,30&2,30"
 */
public class Frame_0010_63 extends CommandFrame {

	public Frame_0010_63() {
		SetCommand("0010", 0x63);
	}

	@Override
	public String GetReturnData() {
		return Blocks("%d,%d", "&");
	}
}
