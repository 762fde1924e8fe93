/*
 * Builds a 0101 frame with message id 4 carrying two payload bytes, and renders the first three
 * payload bytes of a frame as signed decimals joined by "|".
 */
package SelroNia.Protocol;

import SelroNia.Helper.Helper_String;

import java.util.ArrayList;

public class Frame_0101_04 extends BaseFrame {
	 

	public Frame_0101_04() {
		
	}
	public Frame_0101_04(byte value1,byte value2) {
		try {
				_CW = new ControlWord();
				_CW._CW_8_11 = "0101";
				_CW._CW_MID = 4;
				ArrayList<Byte> listData = new ArrayList<Byte>();
 				listData.add(value1);
				listData.add(value2);
			
				_Data = Helper_String.ArraylisttoBytes(listData);
				_Data_Len = _Data.length;
		} catch (RuntimeException ex) {
			throw new RuntimeException("Frame_0101_04(),Error！"+ ex.getMessage());
		}
	}
	

	@Override
	public String GetReturnData() {
		// Byte.toString keeps the sign, so a byte 0xFF prints as -1.
		return Byte.toString(_Data[0]) +"|"  + Byte.toString(_Data[1]) +"|"+ Byte.toString(_Data[2]);
	}

}
