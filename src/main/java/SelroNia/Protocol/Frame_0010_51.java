package SelroNia.Protocol;

/**
 * 写国标标签
 * 发送数据说明：天线(1) 区域(1，00保留 10EPC 20TID 30+n子区n) 起始字(2) 数据长度(2)+数据 可选参数：ID(1)+内容
 * 可选参数：1匹配(区域同读) 2访问密码(4)
 * 返回数据说明：0x00==OK，其它为错误码
 */
public class Frame_0010_51 extends CommandFrame {

	public Frame_0010_51() {
	}

	public Frame_0010_51(String param) {
		SetTagCommand("0010", 0x51, param, "bbwho");
	}
}
