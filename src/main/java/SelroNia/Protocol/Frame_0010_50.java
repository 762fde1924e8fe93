package SelroNia.Protocol;

/**
 * 读国标标签
 * 发送数据说明：天线(1) 读取方式(1，0单次，1连续) 可选参数按输入顺序：ID(1)+内容
 * 可选参数：1匹配(区域1：FF不匹配 00TID 10EPC 20用户 30+n子区n；起始位2 位长1 数据) 2 TID(方式1 字数1) 3子区(区域1 起始字2 字数1) 5口令；标签由上传帧0x30返回
 * 返回数据说明：0x00==OK，其它为错误码
 */
public class Frame_0010_50 extends CommandFrame {

	public Frame_0010_50() {
	}

	public Frame_0010_50(String param) {
		SetTagCommand("0010", 0x50, param, "bbo");
	}
}
