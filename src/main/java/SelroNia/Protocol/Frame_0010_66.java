package SelroNia.Protocol;

/**
 * 设置频段
 * 发送数据说明：频段号（1个BYTE）：0 GB 920~925、1 GB 840~845、2 GB 840~845&920~925、3 FCC、4 ETSI、5 JP、6 TW
 * 返回数据说明：0x00==OK，其它==NO
 */
public class Frame_0010_66 extends CommandFrame {

	public Frame_0010_66() {
	}

	public Frame_0010_66(String param) {
		SetCommand("0010", 0x66, DecimalBytes(param, "[|,]"));
	}
}
