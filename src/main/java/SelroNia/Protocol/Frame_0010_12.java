package SelroNia.Protocol;

/**
 * 锁6C标签
 * 发送数据说明：天线(1) 锁区(1，0销毁密码 1访问密码 2EPC 3TID 4用户) 锁类型(1，0解锁 1锁定 2永久解锁 3永久锁定) 可选参数：ID(1)+内容
 * 可选参数：1匹配 2访问密码(4)
 * 返回数据说明：0x00==OK，其它为错误码
 */
public class Frame_0010_12 extends CommandFrame {

	public Frame_0010_12() {
	}

	public Frame_0010_12(String param) {
		SetTagCommand("0010", 0x12, param, "bbbo");
	}
}
