/*
 * Requests the GPI levels and alternates ',' and '&' between reply bytes to pair each port with
 * its level.
 */
package SelroNia.Protocol;

/**
 * 获取GPI端口的电平
 * 发送数据说明：无
 * 返回数据说明：端口号+电平（0低 1高），每个端口2个BYTE → "1,0&2,1&3,0&4,0"
 */
public class Frame_0001_0A extends CommandFrame {

	public Frame_0001_0A() {
		SetCommand("0001", 0x0A);
	}

	@Override
	public String GetReturnData() {
		return JoinData(",", "&");
	}
}
