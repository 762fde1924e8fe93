/*
 * DecimalBytes splits on both ',' and '&', so each GPO port and level becomes one byte in the
 * order written.
 */
package SelroNia.Protocol;

/**
 * 设置GPO端口的状态
 * 发送数据说明：端口号,电平（0低 1高），多个以&连接，如 "1,1&3,0" → 01 01 03 00
 * 返回数据说明：0x00==OK，其它==NO
 */
public class Frame_0001_09 extends CommandFrame {

	public Frame_0001_09() {
	}

	public Frame_0001_09(String param) {
		SetCommand("0001", 0x09, DecimalBytes(param, "[,&]"));
	}
}
