package SelroNia.Protocol;

import SelroNia.Helper.Helper_String;

import java.nio.charset.StandardCharsets;

/**
 * 获取阅读器参数信息
 * 发送数据说明：无
 */
public class Frame_0001_00  extends BaseFrame {
    public Frame_0001_00()
    {
        try
        {



            // Frame type "0001" with MID 0x00 and no payload.
            this._CW = new ControlWord();
            this._CW._CW_8_11 = "0001";
            this._CW._CW_MID = (byte)0x00;
            this._Data_Len = 0x00;
        }
        catch (RuntimeException ex)
        {
            throw new RuntimeException("Frame_0001_00()," + "Error！" + ex.getMessage());
        }
    }

    @Override
    public String GetReturnData()
    {
        String rt = "";
        // Response layout: a 2-byte number, two single bytes (printed signed), a 2-byte length,
        // that many bytes (the name, as text), then a 4-byte value. Data shorter than 10 plus that
        // length throws.
        rt += "V " + Helper_String.GetU16ByBytes(this._Data,0) + "." + this._Data[2] + "." + this._Data[3] ;
        int copyIndex = 4;
        short ulen = Helper_String.GetU16ByBytes(this._Data,copyIndex);
        copyIndex += 2;
        byte[] v_data = new byte[ulen];
        System.arraycopy(_Data,copyIndex, v_data, 0, v_data.length);
        rt += "|" + new String(v_data, StandardCharsets.UTF_8);
        copyIndex += v_data.length;
        int time =Helper_String.GetU32ByBytes(this._Data,copyIndex);
        rt += "|" + time;

        return rt;
    }
}
