/*
 * Builds the tag upload settings command from "number,value" blocks, such as "1,200&2,0" for
 * filter time and RSSI.
 */
package SelroNia.Protocol;

/**
 * 设置标签上传参数
 * 发送数据说明：参数号（1个BYTE）+值（2个BYTE），1 重复标签过滤时间（10ms）、2 RSSI阈值，参数为 "1,200&2,0"
 * 返回数据说明：0x00==OK，其它==NO
 */
public class Frame_0010_6A extends CommandFrame {

	public Frame_0010_6A() {
	}

	public Frame_0010_6A(String param) {
		SetCommand("0010", 0x6A, DecimalBlocks(param));
	}
}
