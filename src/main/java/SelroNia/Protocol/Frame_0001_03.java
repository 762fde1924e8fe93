/*
 * Builds the set-reader-address request (frame type 0001, command 0x03) with no data.
 */
package SelroNia.Protocol;

/**
 * 设置阅读器地址
 */
public class Frame_0001_03  extends BaseFrame {
    public Frame_0001_03()
    {
        try
        {
        	
            this._CW = new ControlWord();
            this._CW._CW_8_11 = "0001";
            this._CW._CW_MID = (byte)0x03;
   
            this._Data_Len = 0;
        }
        catch (RuntimeException ex)
        {
            throw new RuntimeException("Frame_0001_03()," + "Error！" + ex.getMessage());
        }
    }

    @Override
    public String GetReturnData()
    {
        // Returns the first reply byte as signed decimal; an empty reply throws.
        return Byte.toString(_Data[0]);
    }
}
