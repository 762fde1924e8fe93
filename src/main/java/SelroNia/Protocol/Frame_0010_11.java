package SelroNia.Protocol;

/**
 * 写6C标签
 * 发送数据说明：天线(1) 区域(1，0保留 1EPC 2TID 3用户) 起始字(2) 数据长度(2)+数据 可选参数：ID(1)+内容
 * 可选参数：1匹配(区域1 起始位2 位长1 数据) 2访问密码(4) 3块写(1)
 * 返回数据说明：0x00==OK，其它为错误码
 */
public class Frame_0010_11 extends CommandFrame {

	public Frame_0010_11() {
	}

	public Frame_0010_11(String param) {
		SetTagCommand("0010", 0x11, param, "bbwho");
	}
}
