/*
 * Builds a 0101 frame with message id 6 from two payload bytes, and maps the first byte of a reply
 * to a "code|text" string through a static table.
 */
package SelroNia.Protocol;

import SelroNia.Helper.Helper_String;

import java.util.ArrayList;
import java.util.HashMap;

public class Frame_0101_06 extends BaseFrame {
	
	/**
	 * Holds codes 0 to 2 only; any other first payload byte makes GetReturnData return null.
	 */
	public static HashMap<Byte,String> DIC_RESPONSE_CODE = new HashMap<Byte, String>();
	
	static {
		DIC_RESPONSE_CODE.put((byte)0, "0|OK");
		DIC_RESPONSE_CODE.put((byte)1, "1|Parameter sava error");
		DIC_RESPONSE_CODE.put((byte)2, "2|Other error");

	}
	
	public Frame_0101_06 (){
		
	}

	public Frame_0101_06(byte value1,byte value2) {
		try {
			_CW = new ControlWord();
			_CW._CW_8_11 = "0101";
			_CW._CW_MID = 6;

			ArrayList<Byte> listData = new ArrayList<Byte>();

			listData.add(value1);
			listData.add(value2);
			_Data = Helper_String.ArraylisttoBytes(listData);
			_Data_Len = _Data.length;
		} catch (RuntimeException ex) {
			throw new RuntimeException("Frame_0101_06(),Error！"+ ex.getMessage());
		}

	}

	@Override
	public String GetReturnData() {
		return DIC_RESPONSE_CODE.get(_Data[0]);
	}

}
