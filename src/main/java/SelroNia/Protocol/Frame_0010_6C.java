package SelroNia.Protocol;

/**
 * 设置自动空闲
 * 发送数据说明：参数号（1个BYTE）+值（2个BYTE），0 开关、1 空闲时间（10ms）；参数 "0" 或 "1|1,50" 即块 "0,1&1,50"
 * 返回数据说明：0x00==OK，其它==NO
 */
public class Frame_0010_6C extends CommandFrame {

	public Frame_0010_6C() {
	}

	public Frame_0010_6C(String param) {
		SetCommand("0010", 0x6C, DecimalBlocks(("0," + param).replace('|', '&')));
	}
}
