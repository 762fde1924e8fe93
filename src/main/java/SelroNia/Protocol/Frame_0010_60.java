/*
 * Builds the set-antennas command from a decimal enable mask such as "5", which enables ANT1 and
 * ANT3.
 */
package SelroNia.Protocol;

/**
 * 设置读卡天线
 * 发送数据说明：天线使能位（1个BYTE，bit0==ANT1 … bit7==ANT8），参数为十进制 "5"
 * 返回数据说明：0x00==OK，其它==NO
 */
public class Frame_0010_60 extends CommandFrame {

	public Frame_0010_60() {
	}

	public Frame_0010_60(String param) {
		SetCommand("0010", 0x60, DecimalBytes(param, "[|,]"));
	}
}
