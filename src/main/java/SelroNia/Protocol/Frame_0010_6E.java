/*
 * Queries reader capabilities; byte 3 is the band count n, so bands are bytes 4 to 3+n and
 * protocols follow, e.g. from byte 11 when n is 7.
 */
package SelroNia.Protocol;

/**
 * 查询阅读器能力
 * 发送数据说明：无
 * 返回数据说明：最小功率、最大功率、天线数、频段个数n（各1个BYTE）+n个频段号+协议号（0==6C 1==6B 2==GB），
 * 返回 "0|36|4|0,1,2,3,4,5,6|0,1,2"
 */
public class Frame_0010_6E extends CommandFrame {

	public Frame_0010_6E() {
		SetCommand("0010", 0x6E);
	}

	@Override
	public String GetReturnData() {
		int bandsEnd = 4 + (_Data[3] & 0xff);
		return Numbers(0, 3, "|") + "|" + Numbers(4, bandsEnd, ",") + "|" + Numbers(bandsEnd, _Data_Len, ",");
	}
}
