package SelroNia.Protocol;

import SelroNia.Helper.Helper_Protocol;

/**
 * 获取阅读器服务器/客户端模式
 * 发送数据说明：无
 * 返回数据说明：模式（0服务器 1客户端），然后与 Frame_0001_07 同样的可选参数：
 * 01+端口（U16），02+IP（4个BYTE），03+端口（U16） → "模式|服务器端口|IP|端口"
 */
public class Frame_0001_14 extends CommandFrame {

	public Frame_0001_14() {
		SetCommand("0001", 0x14);
	}

	@Override
	public String GetReturnData() {
		// The last field is never empty, as split would drop it.
		String[] rt = { String.valueOf(_Data[0]), "", "", "0" };
		for (int i = 1; i < _Data.length; i++) {
			if (_Data[i] == 2) {
				rt[2] = (_Data[i + 1] & 0xff) + "." + (_Data[i + 2] & 0xff) + "." + (_Data[i + 3] & 0xff)
						+ "." + (_Data[i + 4] & 0xff);
				i += 4;
			} else {
				rt[_Data[i] == 1 ? 1 : 3] = String.valueOf(Helper_Protocol.U16BytesToInt(_Data, i + 1));
				i += 2;
			}
		}
		return String.join("|", rt);
	}
}
