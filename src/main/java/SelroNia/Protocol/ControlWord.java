/*
 * Represents the protocol's 2-byte control word: a flag byte holding bits 15 down to 8 as '0'/'1'
 * strings, plus a command ID byte. The byte-array constructor splits a received pair into these
 * fields, and GetBytes packs them back for sending.
 */
package SelroNia.Protocol;

import SelroNia.Helper.Helper_String;
import SelroNia.Helper.MyLog;

/**
 * 控制字
 */
public class ControlWord {
    /**
     * 指令ID
     */
    public byte _CW_MID = -1;
    /**
     * 8-11位 帧类型
     */
    public String _CW_8_11 = "0000";
    /**
     * 12位 断包标志
     */
    public String _CW_12 = "0";
    /**
     * 13位 串行地址字标志
     */
    public String _CW_13 = "0";
    /**
     * 14位
     */
    public String _CW_14 = "0";
    /**
     * 15位
     */
    public String _CW_15 = "0";

    public ControlWord()
    {

    }

    public ControlWord(byte mid,String cw_8_11,String cw_12,String cw_13)
    {
        _CW_MID = mid;
        _CW_8_11 = cw_8_11;
        _CW_12 = cw_12;
        _CW_13 = cw_13;
    }

    public ControlWord(byte[] data)
    {
        try
        {
            _CW_MID = data[1];

            //控制字标志字节
            String s_CW_b = byte2bits(data[0]);
            s_CW_b = Helper_String.PadRight(s_CW_b, 8, '0');
            // byte2bits puts the most significant bit first, so character 0 is bit 15. Flag byte
            // 0x21 ("00100001") gives _CW_13 "1" and _CW_8_11 "0001".
            _CW_8_11 = s_CW_b.substring(4, 8);
            _CW_12 = s_CW_b.substring(3, 4);
            _CW_13 = s_CW_b.substring(2, 3);
            _CW_14 = s_CW_b.substring(1, 2);
            _CW_15 = s_CW_b.substring(0, 1);
        }
        catch (Exception ex)
        {
            MyLog.P("Debug", "协议控制字，解析异常！");
        }
    }

    /**
     * 获取2字节的控制字
     */
    public byte[] GetBytes()
    {
        byte[] rt = new byte[2];
        try
        {
            // Each field must be '0' or '1', with exactly four for _CW_8_11, for the result to be
            // 8 bits. A parse failure leaves {0, 0}.
            String s_CW_B = _CW_15 + _CW_14 + _CW_13 + _CW_12 + _CW_8_11;
            byte b_CW_B = bit2byte(s_CW_B);
            //第一个字节 控制标志
            rt[0] = b_CW_B;
            //第二个字节 指令Id
            rt[1] = _CW_MID;
        }
        catch (Exception ex)
        {
            MyLog.P("Debug", "协议控制字，获取异常！");
        }
        return rt;
    }
    
    /**
     * byte转二进制高低
     */
    private String byte2bits(byte b) {
        int z = b;
        // Setting bit 8 makes the binary string at least 9 characters, so the last 8 keep leading
        // zeros: 5 gives "100000101", then "00000101". Negative bytes are sign-extended, and their
        // last 8 characters are still the byte's bits.
        z |= 256;
        String str = Integer.toBinaryString(z);
        int len = str.length();
        return str.substring(len - 8, len);
    }
    
    /**
     * 二进制转byte
     */
    public static byte bit2byte(String bString)
    {
      byte result = 0;
      for(int i = bString.length()-1,j = 0;i >= 0;i--,j++)
      {
        // The double sum is narrowed back to byte on each step, so "10000000" yields -128.
        result += (Byte.parseByte(bString.charAt(i)+"") * Math.pow(2, j));
      }
      return result;
    }
}
