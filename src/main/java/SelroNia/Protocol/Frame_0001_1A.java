/*
 * Builds the clear-cache command with no data. Its reply is CommandFrame's status byte.
 */
package SelroNia.Protocol;

/**
 * 清除断点缓存的标签
 * 发送数据说明：无
 * 返回数据说明：0x00==OK，其它==NO
 */
public class Frame_0001_1A extends CommandFrame {

	public Frame_0001_1A() {
		SetCommand("0001", 0x1A);
	}
}
