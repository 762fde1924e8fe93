/*
 * Builds the 6B lock-state query; a reply with a zero error code becomes "0|Unlocked" when its
 * second byte is 0, otherwise "0|Locked".
 */
package SelroNia.Protocol;

/**
 * 查询6B标签锁状态
 * 发送数据说明：天线(1) TID长度(2)+TID 字节地址(1)
 * 返回数据说明：错误码(1) 锁状态(1，0未锁 1已锁)
 */
public class Frame_0010_43 extends CommandFrame {

	public Frame_0010_43() {
	}

	public Frame_0010_43(String param) {
		SetTagCommand("0010", 0x43, param, "bhb");
	}

	@Override
	public String GetReturnData() {
		return _Data[0] != 0 ? super.GetReturnData() : _Data[1] == 0 ? "0|Unlocked" : "0|Locked";
	}
}
