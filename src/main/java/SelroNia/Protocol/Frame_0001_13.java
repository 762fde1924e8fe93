/*
 * Removes every '-' and ':' and reads the rest as hex, so "E6:06:A9:3B:6C:75" sends six bytes.
 */
package SelroNia.Protocol;

import SelroNia.Helper.Helper_String;

/**
 * 设置阅读器MAC地址
 * 发送数据说明：6个BYTE，文本如 "E6-06-A9-3B-6C-75"（获取时的格式，也可用':'或不分隔）
 * 返回数据说明：0x00==OK，其它==NO
 */
public class Frame_0001_13 extends CommandFrame {

	public Frame_0001_13() {
	}

	public Frame_0001_13(String mac) {
		SetCommand("0001", 0x13, Helper_String.hexStringToBytes(mac.replaceAll("[-:]", "")));
	}
}
