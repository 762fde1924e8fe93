/*
 * Builds the stop command that puts the reader back into idle.
 */
package SelroNia.Protocol;

/**
 * 停止读卡，阅读器进入空闲状态
 * 发送数据说明：无
 * 返回数据说明：0x00==OK
 */
public class Frame_0010_FF extends CommandFrame {

	public Frame_0010_FF() {
		SetCommand("0010", 0xFF);
	}
}
