/*
 * Message id 5 of group 0101: an empty request, or a received frame whose first two bytes
 * GetReturnData reports.
 */
package SelroNia.Protocol;

import SelroNia.Helper.MyLog;

public class Frame_0101_05 extends BaseFrame {

	public Frame_0101_05() {
		try {
			_CW = new ControlWord();
			_CW._CW_8_11 = "0101";
			_CW._CW_MID = 5;

			_Data_Len = 0;

		} catch (Exception ex) {
			MyLog.P("Debug", "Frame_0101_05(),Error！"+ ex.getMessage());
		}
	}

	public Frame_0101_05(byte[] param){
		super(param);

	}

	@Override
	public String GetReturnData() {
		String rt = "";
		// Masking with 0xFF reads each byte as unsigned, so 0xC8 gives 200 rather than -56.
		rt  = (_Data[0] &0xFF ) + "|" + (_Data[1] &0xFF);
		return rt;

	}

}
