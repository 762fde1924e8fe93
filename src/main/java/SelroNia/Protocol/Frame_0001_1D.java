/*
 * Builds the type 0001, MID 0x1D frame directly on BaseFrame. It keeps the caller's serial number
 * array as the frame data.
 */
package SelroNia.Protocol;

/**
 * 国标标签确认
 * 发送数据说明：标签的4字节序列号，无应答
 */
public class Frame_0001_1D extends BaseFrame {

	public Frame_0001_1D() {
	}

	public Frame_0001_1D(byte[] serialNo) {
		this._CW = new ControlWord();
		this._CW._CW_8_11 = "0001";
		this._CW._CW_MID = (byte) 0x1D;
		this._Data = serialNo;
		this._Data_Len = serialNo.length;
	}
}
