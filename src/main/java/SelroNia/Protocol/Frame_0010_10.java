package SelroNia.Protocol;

/**
 * 读6C标签
 * 发送数据说明：天线(1) 读取方式(1，0单次，1连续) 可选参数按输入顺序：ID(1)+内容
 * 可选参数：1匹配(区域1 起始位2 位长1 数据) 2 TID(方式1 字数1) 3用户区(起始字2 字数1) 4保留区(起始字2 字数1)；标签由上传帧0x00返回
 * 返回数据说明：0x00==OK，其它为错误码
 */
public class Frame_0010_10 extends CommandFrame {

	public Frame_0010_10() {
	}

	public Frame_0010_10(String param) {
		SetTagCommand("0010", 0x10, param, "bbo");
	}
}
