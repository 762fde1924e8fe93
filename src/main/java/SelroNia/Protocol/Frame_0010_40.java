package SelroNia.Protocol;

/**
 * 读6B标签
 * 发送数据说明：天线(1) 读取方式(1，0单次，1连续) 读取内容(1，0只读TID，非0加用户区) 可选参数：ID(1)+内容
 * 可选参数：1用户区(起始字节1 字节数1) 2匹配TID；标签由上传帧0x20返回
 * 返回数据说明：0x00==OK，其它为错误码
 */
public class Frame_0010_40 extends CommandFrame {

	public Frame_0010_40() {
	}

	public Frame_0010_40(String param) {
		SetTagCommand("0010", 0x40, param, "bbbo");
	}
}
