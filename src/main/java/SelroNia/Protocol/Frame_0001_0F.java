/*
 * Builds the restart command with no data. Param_Set.ReSetReader sends it without awaiting a
 * reply.
 */
package SelroNia.Protocol;

/**
 * 重启阅读器
 * 发送数据说明：无
 * 返回数据说明：无应答（阅读器重启）
 */
public class Frame_0001_0F extends CommandFrame {

	public Frame_0001_0F() {
		SetCommand("0001", 0x0F);
	}
}
