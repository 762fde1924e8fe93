package SelroNia.Protocol;

/**
 * 查询自动空闲
 * 发送数据说明：无
 * 返回数据说明：参数0、1 同设置，返回 "开关|时间"
 */
public class Frame_0010_6D extends CommandFrame {

	public Frame_0010_6D() {
		SetCommand("0010", 0x6D);
	}

	@Override
	public String GetReturnData() {
		return Blocks("%2$d", "|");
	}
}
