/*
 * Builds the set-IP request (frame type 0001, command 0x04) from a text of three dotted addresses,
 * and maps the one-byte reply code to text.
 */
package SelroNia.Protocol;

import java.nio.ByteBuffer;
import java.util.HashMap;

/**
 * 设置阅读器IP地址
 * 发送数据说明：255.255.255.255 (4 个BYTE (IP 地址)+1 个“|”+4 个BYTE （子网掩码）+1 个“|”+  4 个BYTE(默认网关)).
 * 阅读器默认分配地址为： IP--192.168.1.168
 * SUBMASK--255.255.255.000
 * GATEWAY--192.168.1.001
 * 返回数据说明：OxOO==OK  IP地址错误    其它==NO
 */
public class Frame_0001_04  extends BaseFrame {
    
    public Frame_0001_04()
    {
        
    }

    public Frame_0001_04(String param)
    {
        try
        {


            this._CW = new ControlWord();
            this._CW._CW_8_11 = "0001";
            this._CW._CW_MID = (byte)0x04;

            ByteBuffer listData = ByteBuffer.allocate(256);
            int dataLen = 0;
            String[] arrParam = param.split("\\|");
            //bbbb.bbbb.bbbb.bbbb 
            if (arrParam.length == 3)
            {
                for (String item : arrParam) {
                	//aaa.aaa.aaa.aaa
                    String[] byteParam = item.split("\\.");
                    if (byteParam.length != 4)
                    {
                        // This is caught below and rethrown, so the frame is not sent.
                        throw new Exception("01");
                    }
                    for (String bItem : byteParam) {
                        int value = Integer.valueOf(bItem);
                        // Each part is parsed as an int and truncated to a byte, so 192 is sent as
                        // 0xC0 and 256 as 0x00. Non-numeric parts throw.
                        byte b = (byte)value;
                        listData.put(b);
                        dataLen += 1;
                    }

                }
            }

            this._Data = new byte[dataLen];
            System.arraycopy(listData.array(), 0, this._Data, 0, this._Data.length);
            this._Data_Len = this._Data.length;
        }
        catch (Exception ex)
        {
            throw new RuntimeException("Frame_0001_04()," + "Error！" + ex.getMessage());
        }
    }
    public static HashMap<Integer,String> DIC_RESPONSE_CODE = new HashMap<Integer,String>()
    {
        {
            put(0, "0|OK");
            put(1, "1|Reader IP parameter error");

        }
    };

    @Override
    public String GetReturnData()
    {
        // The signed reply byte is widened to an int key, and codes other than 0 and 1 return
        // null.
        int index = _Data[0];
        return DIC_RESPONSE_CODE.get(index);
    }
}
