package SelroNia.Protocol;

/**
 * 设置韦根参数
 * 发送数据说明：开关|格式|内容，如 "1|1|1"（开关 0关 1开；格式 0=W26 1=W34 2=W66；内容 0=EPC 1=TID），3个BYTE
 * 返回数据说明：0x00==OK，其它==NO
 */
public class Frame_0001_0D extends CommandFrame {

	public Frame_0001_0D() {
	}

	public Frame_0001_0D(String param) {
		SetCommand("0001", 0x0D, DecimalBytes(param, "\\|"));
	}
}
