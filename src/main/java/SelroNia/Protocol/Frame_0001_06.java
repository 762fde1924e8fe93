/*
 * Requests the antenna port states (frame type 0001, command 0x06, no data) and joins each reply
 * byte's text with '-'.
 */
package SelroNia.Protocol;

import SelroNia.Helper.Helper_String;

/**
 * 获取阅读器天线接口状态
 * 返回数据说明（6 个BYTE）：0代表线路开路。1代表线路闭路
 */
public class Frame_0001_06  extends BaseFrame{

    public Frame_0001_06()
    {
        try
        {

            this._CW = new ControlWord();
            this._CW._CW_8_11 = "0001";
            this._CW._CW_MID = (byte)0x06;

            this._Data_Len = 0;
        }
        catch (RuntimeException ex)
        {
            throw new RuntimeException("Frame_0001_06()," + "Error！" + ex.getMessage());
        }
    }

    @Override
    public String GetReturnData()
    {
        String rt = "";
        for (byte item : this._Data) {
            rt += Helper_String.ByteToString(item) + "-";
        }
        // Drops the trailing separator; an empty reply gives an empty string.
        rt = Helper_String.trimEnd(rt, '-');
        return rt;
    }
}
