/*
 * Requests the reader's version number (frame type 0001, command 0x01, no data) and formats the
 * reply.
 */
package SelroNia.Protocol;

import SelroNia.Helper.Helper_Protocol;
import SelroNia.Helper.MyLog;

/**
 * 获取阅读器版本号
 * 发送数据说明：无
 */
public class Frame_0001_01  extends BaseFrame
{
    public Frame_0001_01()
    {
        try
        {

            this._CW = new ControlWord();
            this._CW._CW_8_11 = "0001";
            this._CW._CW_MID = (byte)0x01;
            this._Data_Len = 0x00;
        }
        catch (Exception ex)
        {
            MyLog.P("Debug", "Frame_0001_01()," + "Error！" + ex.getMessage());
        }
    }

    @Override
    public String GetReturnData()
    {
        String rt = "";
        // Needs at least 4 reply bytes: a 16-bit number from bytes 0-1, then bytes 2 and 3 printed
        // as signed values.
        rt += "V" + Helper_Protocol.U16BytesToInt(this._Data, 0) + "." + this._Data[2] + "." + this._Data[3];
        return rt;
    }
}
