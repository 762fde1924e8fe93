/*
 * Builds the set-baud-rate request (frame type 0001, command 0x02) carrying one code byte, and
 * maps the reader's one-byte reply to text.
 */
package SelroNia.Protocol;

import SelroNia.Helper.Helper_String;

import java.util.ArrayList;
import java.util.HashMap;

//设置阅读器波特率
/*
 * 发送数据说明：0C or 00 波特率--38400(与助手默认波特率一致)
 * 0D or 01 波特率--57600
 * 0E or 02 波特率- 115200
 * -测试命令情况下，阅读器一直不会应答主机信息，防止多条命令时数据错误。
 * 返回数据说明：OxOO==OK    其它==NO


 */
//------------------------------------------------------------------------------------------------
// 0 : 0C  波特率 38400 
// 1:00
//-------------------------------------------------------------------------------------------------
public class Frame_0001_02  extends BaseFrame {
    
    /**
     * Sets no control word or data.
     */
    public Frame_0001_02()
    {
        
    }

    public Frame_0001_02(String param)throws RuntimeException
    {
        try
        {	


            this._CW = new ControlWord();
            this._CW._CW_8_11 = "0001";
            this._CW._CW_MID = (byte)0x02;
            ArrayList<Byte> listData = new ArrayList<Byte>();
            // The parameter is parsed as a decimal byte, so "12" sends 0x0C. Values outside -128
            // to 127 throw and are rethrown with the class prefix.
            listData.add((Byte.parseByte(param)));
            this._Data = Helper_String.ArraylisttoBytes(listData);
            this._Data_Len = this._Data.length;
        }
        catch (RuntimeException ex)
        {
            throw new RuntimeException("Frame_0001_02()," + "Error！" + ex.getMessage());
        }
    }

    public  static HashMap<Byte, String> DIC_RESPONSE_CODE = new HashMap<Byte, String>();

    static
    {
        DIC_RESPONSE_CODE.put((byte)0, "0|OK");
        DIC_RESPONSE_CODE.put((byte)1, "1|Failure,This baud rate is not supported");
    }

    @Override
    public String GetReturnData()
    {
        // Codes other than 0 and 1 return null, and an empty reply throws.
        return DIC_RESPONSE_CODE.get(_Data[0]);
    }
}
