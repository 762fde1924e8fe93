package SelroNia.Protocol;

/**
 * 销毁6C标签
 * 发送数据说明：天线(1) 销毁密码长度(2)+密码 可选参数：ID(1)+内容
 * 可选参数：1匹配
 * 返回数据说明：0x00==OK，其它为错误码
 */
public class Frame_0010_13 extends CommandFrame {

	public Frame_0010_13() {
	}

	public Frame_0010_13(String param) {
		SetTagCommand("0010", 0x13, param, "bho");
	}
}
