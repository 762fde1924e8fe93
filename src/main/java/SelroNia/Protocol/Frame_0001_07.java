/*
 * Builds the set-other-parameters request (frame type 0001, command 0x07) by encoding a
 * '|'-separated text into tagged bytes, and maps the one-byte reply code to text. Malformed text
 * throws a RuntimeException with the class prefix.
 */
package SelroNia.Protocol;

import SelroNia.Helper.Helper_String;

import java.util.ArrayList;
import java.util.HashMap;

//设置阅读器其它参数
/*
 * 发送数据说明(共 1-4 字节)：
 * 格式：0（代表了只有一个PAD）|IP,端口（十进制数）
 * 或
 * 1（代表可以了在网络中有多个PAD）+一个&+IP,端口（十进制数）+一个&+一个ID（总共两个BYTE，代表这个ID）
 * 返回数据说明：OxOO==OK    其它==NO
 */	
//------------------------------------------------------------------------------------------------
// 1：01
//-------------------------------------------------------------------------------------------------

public class Frame_0001_07  extends BaseFrame {


    public Frame_0001_07()
    {

    }

    public  Frame_0001_07(String param)throws RuntimeException
    {
        try
        {
            this._CW = new ControlWord();
            this._CW._CW_8_11 = "0001";
            this._CW._CW_MID = (byte)0x07;
            ArrayList<Byte> listData = new ArrayList<Byte>();
            // 0|_Data_Params= IP|port;
            //或
            // 1|_Data_Params= IP|port|deviceID;
            String[] strParam = param.split("[|]",-1);
            // Splitting with limit -1 keeps empty pieces, so "0|" still counts as two parts. A
            // single part sends just its byte value.
            if (strParam.length == 1)
            {

                listData.add(Byte.parseByte(strParam[0]));
            }
            else if (strParam.length == 2)
            {
                listData.add(Byte.parseByte(strParam[0]));
                // The mode byte is parsed before this string check, so "00" passes parseByte but
                // matches neither mode and throws "01".
                if (strParam[0].equals("0"))
                {
                    String[] varParam = strParam[1].split("[,]",-1);
                    listData.add((byte)1);
                    //添加端口
                    listData.addAll(Helper_String. BytesToArraylist(Helper_String.GetReverseU16(varParam[1])));

                }
                else if (strParam[0].equals("1"))
                {
                    String[] varParam = strParam[1].split("[&]",-1);

                    for (String item : varParam) {
                        String[] strItem = item.split("[,]",-1);
                        if (Byte.parseByte(strItem[0]) == 2)
                        {
                            listData.add((byte)2);
                            String[] ipParts = strItem[1].split("[.]",-1);
                            for(String ipItem:ipParts)
                            {
                                //添加IP地址字节 (0-255, so 192 is sent as 0xC0)
                                listData.add((byte) Integer.parseInt(ipItem));
                            }
                        }
                        else if (Byte.parseByte(strItem[0]) == 3)
                        {
                            listData.add((byte)3);
                            listData.addAll(Helper_String.BytesToArraylist(Helper_String.GetReverseU16(strItem[1])));
                        }
                    }
                }
                else
                {
                    throw new RuntimeException("01");
                }
            }
            else
            {
                // More than two parts, such as "1|a|b", fail with code "00".
                throw new RuntimeException("00");
            }
            this._Data = Helper_String.ArraylisttoBytes(listData);
            this._Data_Len = this._Data.length;
        }
        catch (RuntimeException ex)
        {
            throw new RuntimeException("Frame_0001_07()," + "Error！" + ex.getMessage());
        }
    }
    public  static HashMap<Byte,String> DIC_RESPONSE_CODE = new HashMap<Byte,String>();
    static
    {
        DIC_RESPONSE_CODE.put((byte)0,"0|OK");
        DIC_RESPONSE_CODE.put((byte)1,"1|Reader IP parameter error");
    }
    @Override
    public String GetReturnData()
    {
        // Codes other than 0 and 1 return null, and an empty reply throws.
        return DIC_RESPONSE_CODE.get(_Data[0]);
    }
}
