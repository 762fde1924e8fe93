/*
 * Queries tag upload settings; "%2$d" keeps only each block's value, which gives "time|RSSI".
 */
package SelroNia.Protocol;

/**
 * 查询标签上传参数
 * 发送数据说明：无
 * 返回数据说明：参数1、2 同设置，返回 "时间|RSSI"
 */
public class Frame_0010_6B extends CommandFrame {

	public Frame_0010_6B() {
		SetCommand("0010", 0x6B);
	}

	@Override
	public String GetReturnData() {
		return Blocks("%2$d", "|");
	}
}
