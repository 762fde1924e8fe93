/*
 * Builds the set-power command from "antenna,dBm" blocks joined by '&', such as "1,30&3,20".
 */
package SelroNia.Protocol;

/**
 * 设置天线功率
 * 发送数据说明：每个天线 天线号（1个BYTE）+功率dBm（2个BYTE），参数为 "1,30&3,20"
 * 返回数据说明：0x00==OK，其它==NO
 */
public class Frame_0010_62 extends CommandFrame {

	public Frame_0010_62() {
	}

	public Frame_0010_62(String param) {
		SetCommand("0010", 0x62, DecimalBlocks(param));
	}
}
