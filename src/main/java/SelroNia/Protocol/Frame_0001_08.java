/*
 * Builds the restore-factory command from hex text after dropping one leading 0x or 0X prefix.
 */
package SelroNia.Protocol;

import SelroNia.Helper.Helper_String;

/**
 * 恢复出厂设置
 * 发送数据说明：恢复键 5AA5A55A（4个BYTE，可带0X前缀）
 * 返回数据说明：0x00==OK，其它==NO
 */
public class Frame_0001_08 extends CommandFrame {

	public Frame_0001_08() {
	}

	public Frame_0001_08(String key) {
		SetCommand("0001", 0x08, Helper_String.hexStringToBytes(key.replaceFirst("^0[xX]", "")));
	}
}
