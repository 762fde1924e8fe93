/*
 * Builds the command that locks one byte of a 6B tag, chosen by antenna, TID and byte address.
 */
package SelroNia.Protocol;

/**
 * 锁6B标签
 * 发送数据说明：天线(1) TID长度(2)+TID 锁定的字节地址(1)
 * 返回数据说明：0x00==OK，其它为错误码
 */
public class Frame_0010_42 extends CommandFrame {

	public Frame_0010_42() {
	}

	public Frame_0010_42(String param) {
		SetTagCommand("0010", 0x42, param, "bhb");
	}
}
