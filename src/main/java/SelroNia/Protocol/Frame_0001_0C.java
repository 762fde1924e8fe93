/*
 * Queries one GPI port's trigger settings. When a field is absent from the reply, the result
 * defaults to delay 0 and an empty command.
 */
package SelroNia.Protocol;

import SelroNia.Helper.Helper_Protocol;
import SelroNia.Helper.Helper_String;

import java.util.Arrays;

/**
 * 获取GPI触发参数
 * 发送数据说明：端口 0-3（GPI1为0），1个BYTE
 * 返回数据说明：与 Frame_0001_0B 的发送数据同格式 → "开始|触发命令（十六进制大写）|停止|延时"
 */
public class Frame_0001_0C extends CommandFrame {

	public Frame_0001_0C() {
	}

	public Frame_0001_0C(String port) {
		SetCommand("0001", 0x0C, DecimalBytes(port, "\\|"));
	}

	@Override
	public String GetReturnData() {
		String delay = "0";
		String command = "";
		// Optional fields start after the port, start and stop bytes. Each field is an id plus a
		// 2-byte value, and id 1 is the delay. Any other id is a command of value bytes, which i
		// += value skips.
		for (int i = 3; i < _Data.length; i += 3) {
			int value = Helper_Protocol.U16BytesToInt(_Data, i + 1);
			if (_Data[i] == 1) {
				delay = String.valueOf(value);
			} else {
				command = Helper_String.ByteToString(Arrays.copyOfRange(_Data, i + 3, i + 3 + value));
				i += value;
			}
		}
		// Byte 0, the port, is not part of the result.
		return (_Data[1] & 0xff) + "|" + command + "|" + (_Data[2] & 0xff) + "|" + delay;
	}
}
