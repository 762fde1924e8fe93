package SelroNia.Protocol;

/**
 * 设置EPC基带参数
 * 发送数据说明：参数号（1个BYTE）+值（2个BYTE），1 基带速率（255==自动）、2 Q值、3 Session、4 查询标志，参数为 "1,3&2,4&3,1&4,1"
 * 返回数据说明：0x00==OK，其它==NO
 */
public class Frame_0010_64 extends CommandFrame {

	public Frame_0010_64() {
	}

	public Frame_0010_64(String param) {
		SetCommand("0010", 0x64, DecimalBlocks(param));
	}
}
