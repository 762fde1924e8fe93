/*
 * Turns GPI trigger text into port, start and stop bytes, followed by an optional tagged delay and
 * an optional tagged trigger command.
 */
package SelroNia.Protocol;

import SelroNia.Helper.Helper_Protocol;
import SelroNia.Helper.Helper_String;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 设置GPI触发参数
 * 发送数据说明：参数 "端口|开始|停止" 或 "端口|开始|触发命令|停止"，可再加 "|1,延时"（×10ms）。
 * 端口 0-3（GPI1为0）；开始 0-5（关、低电平、高电平、上升沿、下降沿、任意沿）；停止 0-6（6为延时）；
 * 触发命令为十六进制文本（控制字+长度+数据，无帧头无CRC）。
 * 发送：端口+开始+停止，然后可选参数 01+延时（U16），02+命令长度（U16）+命令；
 * 无触发命令时阅读器保留原命令
 * 返回数据说明：0x00==OK，其它==NO
 */
public class Frame_0001_0B extends CommandFrame {

	public Frame_0001_0B() {
	}

	public Frame_0001_0B(String param) {
		// A limit of -1 keeps empty fields, so "0|1||2" still has four fields. Its empty command
		// then sends 02 00 00.
		ArrayList<String> parts = new ArrayList<String>(Arrays.asList(param.split("\\|", -1)));
		// "0|3|6|1,50" takes "50" as the delay and appends 01 00 32.
		String delay = parts.get(parts.size() - 1).startsWith("1,") ? parts.remove(parts.size() - 1).substring(2) : null;
		// Only a fourth remaining field is a command: "0|3|1A2B|6" sends 00 03 06 and then 02 00
		// 02 1A 2B.
		String command = parts.size() == 4 ? parts.remove(2).replaceAll("\\s", "") : null;
		ArrayList<Byte> data = Helper_String.BytesToArraylist(DecimalBytes(String.join("|", parts), "\\|"));
		if (delay != null) {
			data.add((byte) 1);
			data.addAll(Helper_String.BytesToArraylist(Helper_String.GetReverseU16(delay)));
		}
		if (command != null) {
			byte[] b = Helper_String.hexStringToBytes(command);
			data.add((byte) 2);
			data.addAll(Helper_String.BytesToArraylist(Helper_Protocol.ReverseIntToU16Bytes(b.length)));
			data.addAll(Helper_String.BytesToArraylist(b));
		}
		SetCommand("0001", 0x0B, Helper_String.ArraylisttoBytes(data));
	}
}
