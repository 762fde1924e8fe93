/*
 * Message id 19 of group 1010: an empty-payload request, or a received frame whose whole payload
 * GetReturnData returns as hex text.
 */
package SelroNia.Protocol;

import SelroNia.Helper.Helper_String;
import SelroNia.Helper.MyLog;

public class Frame_1010_13 extends BaseFrame {

	public Frame_1010_13() {
		try {
			_CW = new ControlWord();
			_CW._CW_8_11 = "1010";
			_CW._CW_MID = 19;

			_Data_Len = 0;

		} catch (Exception ex) {
			MyLog.P("Debug", "Frame_1010_13(),Error！" + ex.getMessage());
		}
	}

	public Frame_1010_13(byte[] param) {
		super(param);

	}

	@Override
	public String GetReturnData() {

		String rt = "";
		// An empty payload yields "" without calling the hex printer.
		if (_Data.length > 0) {
			rt = Helper_String.PrintHexString(_Data);
		}
		return rt;
	}

}
