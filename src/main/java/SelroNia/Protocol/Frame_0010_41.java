package SelroNia.Protocol;

/**
 * 写6B标签
 * 发送数据说明：天线(1) TID长度(2)+TID 起始字节(1) 数据长度(2)+数据
 * 返回数据说明：0x00==OK，其它为错误码
 */
public class Frame_0010_41 extends CommandFrame {

	public Frame_0010_41() {
	}

	public Frame_0010_41(String param) {
		SetTagCommand("0010", 0x41, param, "bhxh");
	}
}
