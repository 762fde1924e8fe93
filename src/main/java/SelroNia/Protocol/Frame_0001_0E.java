/*
 * Requests the three Wiegand setting bytes and returns them as decimals joined by '|'.
 */
package SelroNia.Protocol;

/**
 * 获取韦根参数
 * 发送数据说明：无
 * 返回数据说明：开关+格式+内容，3个BYTE → "1|1|1"
 */
public class Frame_0001_0E extends CommandFrame {

	public Frame_0001_0E() {
		SetCommand("0001", 0x0E);
	}

	@Override
	public String GetReturnData() {
		return JoinData("|");
	}
}
