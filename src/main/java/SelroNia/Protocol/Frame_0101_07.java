/*
 * Builds an empty-payload 0101 request with message id 7, and splits the first payload byte of a
 * frame into its two 4-bit halves.
 */
package SelroNia.Protocol;

import SelroNia.Helper.Helper_String;

import java.util.ArrayList;

public class Frame_0101_07 extends BaseFrame {

	public Frame_0101_07() {
		try {
			_CW = new ControlWord();
			_CW._CW_8_11 = "0101";
			_CW._CW_MID = 7;

			ArrayList<Byte> listData = new ArrayList<Byte>();
			_Data = Helper_String.ArraylisttoBytes(listData);
			_Data_Len = _Data.length;

		} catch (RuntimeException ex) {
			throw new RuntimeException("Frame_0101_07(),Error！"+ ex.getMessage());
		}
	}

	@Override
	public String GetReturnData() {
		// For 0x3A, RES_1 is 3 and RES_2 is 10, so the result is "3|10".
		int RES_1 = (_Data[0] & 0xF0) >> 4;
		int RES_2 = _Data[0] & 0xF;
		return RES_1 + "|" + RES_2;
	}

}
