package SelroNia.Protocol;

/**
 * 锁国标标签
 * 发送数据说明：天线(1) 锁区(1，00销毁密码 10访问密码 20EPC 30TID 31用户) 锁类型(1) 可选参数：ID(1)+内容
 * 可选参数：1匹配 2访问密码(4)
 * 返回数据说明：0x00==OK，其它为错误码
 */
public class Frame_0010_52 extends CommandFrame {

	public Frame_0010_52() {
	}

	public Frame_0010_52(String param) {
		SetTagCommand("0010", 0x52, param, "bbbo");
	}
}
