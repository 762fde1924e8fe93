/*
 * Builds an outgoing 0101 frame with message id 3 whose payload is four caller-supplied bytes, and
 * turns a reply's first payload byte into a "code|text" string through a static lookup table.
 */
package SelroNia.Protocol;

import SelroNia.Helper.Helper_String;

import java.util.ArrayList;
import java.util.HashMap;

public class Frame_0101_03 extends BaseFrame {
	
	/**
	 * Keys are the response byte; any byte other than 0, 1 or 2 makes GetReturnData return null,
	 * since HashMap.get finds no entry.
	 */
	public static HashMap<Byte,String> DIC_RESPONSE_CODE = new HashMap<Byte, String>();
	
	static {
		DIC_RESPONSE_CODE.put((byte)0, "0|OK");
		DIC_RESPONSE_CODE.put((byte)1, "1|Parameter sava failed");
		DIC_RESPONSE_CODE.put((byte)2, "2|Other error");

	}
	
	public Frame_0101_03 (){
	}
	
	public Frame_0101_03(byte value1,byte value2,byte value3,byte value4) {
		try {
			_CW = new ControlWord();
			_CW._CW_8_11 = "0101";
			_CW._CW_MID = 3;
			ArrayList<Byte> listData = new ArrayList<Byte>();
			listData.add(value1);

			listData.add(value2);
			listData.add(value3);
			listData.add(value4);
			
			_Data = Helper_String.ArraylisttoBytes(listData);
			_Data_Len = _Data.length;
		} catch (RuntimeException ex) {
			throw new RuntimeException("Frame_0101_03(),Error！"+ ex.getMessage());
		} 

	}

	@Override
	public String GetReturnData() {
		
		return DIC_RESPONSE_CODE.get(_Data[0]);
	}

}
