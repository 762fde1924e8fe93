/*
 * Builds the work-frequency command; the pattern "[|,]" lets the mode and channel numbers be
 * written as "0|0,3,10".
 */
package SelroNia.Protocol;

/**
 * 设置工作频点
 * 发送数据说明：方式（1个BYTE，0==指定 1==自动）+频点序号（每个1个BYTE），参数为 "0|0,3,10"
 * 返回数据说明：0x00==OK，其它==NO
 */
public class Frame_0010_68 extends CommandFrame {

	public Frame_0010_68() {
	}

	public Frame_0010_68(String param) {
		SetCommand("0010", 0x68, DecimalBytes(param, "[|,]"));
	}
}
