/*
 * Requests the reader's IP settings (frame type 0001, command 0x05, no data) and formats the reply
 * bytes as dotted groups.
 */
package SelroNia.Protocol;

import SelroNia.Helper.Helper_String;

/**
 * 获取阅读器IP地址
 //--------------------------------------------------------------------------
 //发送数据说明：无
 //返回数据说明：四个字节的IP地址(4BYTE)+1个|+四个字节的网络掩码(4BYTE)+1个|+四个字节的默认网关(4BYTE)
 //--------------------------------------------------------------------------

 */
public class Frame_0001_05  extends BaseFrame {

    public Frame_0001_05()
    {

        try
        {

            this._CW = new ControlWord();
            this._CW._CW_8_11 = "0001";
            this._CW._CW_MID = (byte)0x05;

            this._Data_Len = 0;
        }
        catch (RuntimeException ex)
        {
            throw new RuntimeException("Frame_0001_05()," + "Error！" + ex.getMessage());
        }
    }


    @Override
    public String GetReturnData()
    {
        String rt = "";
        int index = 0;
        // Every 4 bytes start a new '|' group, so 12 bytes give "a.b.c.d|e.f.g.h|i.j.k.l". Bytes
        // print unsigned, so 0xC0 shows as 192.
        for (byte item : this._Data) {
            if (index % 4 == 0 && index != 0)
            {
                // The dot after the previous group's last byte is removed before the separator is
                // added.
                rt = Helper_String.trimEnd(rt, '.') +"|";
            }
            rt += (item & 0xff) + ".";

            index++;
        }
        // Removes the final trailing dot; an empty reply gives an empty string.
        rt = Helper_String.trimEnd(rt, '.');
        return rt;
    }
}
