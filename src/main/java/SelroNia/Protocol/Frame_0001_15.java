/*
 * Splits on both '|' and ',', so an address alone sends one byte and "1|1,2" sends three.
 */
package SelroNia.Protocol;

/**
 * 设置阅读器485地址及波特率
 * 发送数据说明：地址，或 地址|1,波特率序号（同串口：0=9600…4=460800），如 "1|1,2" → 01 01 02
 * 返回数据说明：0x00==OK，其它==NO
 */
public class Frame_0001_15 extends CommandFrame {

	public Frame_0001_15() {
	}

	public Frame_0001_15(String param) {
		SetCommand("0001", 0x15, DecimalBytes(param, "[|,]"));
	}
}
