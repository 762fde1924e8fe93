/*
 * Requests the cached tags. The final status byte comes back through JoinData as one decimal.
 */
package SelroNia.Protocol;

/**
 * 上传断点缓存的标签
 * 发送数据说明：无
 * 返回数据说明：缓存的标签先以6C标签上传帧（0010，MID 0x00）送出；再返回1个BYTE：0==已上传，1==无缓存，2==数据回传结束
 */
public class Frame_0001_19 extends CommandFrame {

	public Frame_0001_19() {
		SetCommand("0001", 0x19);
	}

	@Override
	public String GetReturnData() {
		return JoinData("|");
	}
}
