/*
 * Holds one command frame of the reader protocol and converts it between fields and bytes: 0xAA, a
 * 2-byte control word, a serial address byte when present, a 2-byte data length, the data, then a
 * 2-byte CRC. The byte-array constructor splits a received frame into these fields, and CheckCRC
 * then recomputes the CRC to confirm it. For a request, subclasses set _CW, _Data and _Data_Len.
 * GetByteData or GetFrameData then assemble the bytes and store _CRCData and _CRC along the way.
 * Subclasses override GetReturnData to turn a reply's _Data into text.
 */
package SelroNia.Protocol;

import SelroNia.Helper.Helper_Protocol;
import SelroNia.Helper.Helper_String;
import SelroNia.Helper.MyLog;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;

//命令帧基类
public class BaseFrame {
    //帧头
    public final byte _Head = (byte) 0xAA;
    //控制字
    public ControlWord _CW = null;
    //串行地址字
    public byte _Serial_Mac = 0x00;
    //数据长度字
    public int _Data_Len = 0;
    //数据数组
    public byte[] _Data = null;
    //校验位
    public byte[] _CRC = null;

    //校验位前的数据
    public byte[] _CRCData = null;

    //整包数据
    public byte[] _FrameData = null;

    //异常响应指令
    private boolean _IsErrorCommandResponse = false;
    /**
     * Maps error codes 0 to 8 to description texts.
     */
    public static HashMap<Integer, String> ERROR_DICTIONARY = new HashMap<Integer, String>() {
        {
            put(0, "Error type");
            put(1, "CRC error");
            put(2, "error MID");
            put(3, "control world error");
            put(4, "state error");
            put(5, "stack error");
            put(6, "message parameter error");
            put(7, "frame length error");
            put(8, "other error");
        }
    };

    public BaseFrame()
    {

    }

    /**
     * Parses a received frame in place. Any exception, such as an array shorter than its length
     * field claims, is only logged, leaving the fields set so far and null for the rest.
     */
    public BaseFrame(byte[] data)
    {
        try
        {
            _FrameData = data;

            // The CRC covers everything except the head byte and the two trailing CRC bytes; a
            // 7-byte frame with no data gives 4 bytes here.
            _CRCData = new byte[data.length - 3];
            System.arraycopy(data, 1, _CRCData, 0, _CRCData.length);

            //控制字
            byte[] b_CW = new byte[2];
            int copyIndex = 1;
            System.arraycopy(data, copyIndex, b_CW, 0, 2);
            copyIndex=copyIndex+2;
            
            _CW = new ControlWord(b_CW);


            // Whether the address byte is present is read from control-word bit 13, so every later
            // offset shifts by one when it is "1".
            if (_CW._CW_13.equals("1"))
            {
                //串行地址字
                _Serial_Mac = data[copyIndex];
                copyIndex = copyIndex + 1;
            }

            //数据长度
            byte[] tempLen = new byte[2];
            System.arraycopy(data, copyIndex, tempLen, 0, 2);
            _Data_Len = Helper_Protocol.U16BytesToInt(tempLen, 0);
            copyIndex = copyIndex + 2;
            //数据内容
            _Data = new byte[_Data_Len];
            // _CRC is read from the two bytes right after the data, while _CRCData was sized from
            // the whole array, so CheckCRC only matches when the array ends exactly at the CRC.
            System.arraycopy(data, copyIndex, _Data, 0, _Data_Len);
            copyIndex = copyIndex + _Data_Len;
            //CRC16
            _CRC = new byte[2];
            System.arraycopy(data, copyIndex, _CRC, 0, 2);
        }
        catch (Exception ex)
        {
            MyLog.P("Debug", "解包失败！");
        }


    }

    /**
     * 组合指令帧 byte数组
     */
    public byte[] GetByteData(boolean _Is485)
    {
        // Returns null when building fails, instead of throwing as GetFrameData does.
        byte[] rt = null;
        try
        {
            int putCount = 0;
            // Fixed 1024-byte buffer. Head, control word, address, length and CRC take up to 8
            // bytes, so data beyond 1016 bytes overflows, and the caught exception leaves null as
            // the result.
            ByteBuffer list_rt = ByteBuffer.allocate(1024);
            //帧头
            list_rt.put((byte)0xAA);
            putCount += 1;
            //新版协议控制字
            list_rt.put(_CW.GetBytes());
            putCount += 2;
            //485协议加上串行地址字
            if (_Is485)
            {
                // The address byte follows the _Is485 argument here, not _CW._CW_13, while parsing
                // relies on bit 13, so the two must agree for a built frame to parse back the same
                // way.
                list_rt.put(_Serial_Mac);
                putCount += 1;
            }
            //数据长度字
            byte[] tempLen = Helper_Protocol.ReverseIntToU16Bytes(_Data_Len);       //2
            list_rt.put(tempLen);
            putCount += 2;
            //数据内容
            if (_Data != null)
            {
                list_rt.put(_Data);
                putCount += _Data.length;
            }
            

            //CRC16
            //校验位前的数据
            byte[] bArray = new byte[putCount];
            System.arraycopy(list_rt.array(), 0, bArray, 0, bArray.length);
            rt = bArray;
            // The CRC skips the head. For a 485 frame with 1 data byte, the 7 bytes so far give 6
            // CRC-input bytes, and the finished frame is 9 bytes.
            _CRCData = new byte[rt.length - 1];
            System.arraycopy(rt, 1, _CRCData, 0, _CRCData.length);
            //校验位
            _CRC = Helper_Protocol.CRC16_8005(_CRCData, _CRCData.length);
            list_rt.put(_CRC);
            putCount += 2;
            bArray = new byte[putCount];
            System.arraycopy(list_rt.array(), 0, bArray, 0, bArray.length);

            Helper_String.PrintHexString(bArray);
            rt = bArray;

        }
        catch (Exception ex)
        {

            MyLog.P("Debug", "组合发送帧失败！" + ex.getMessage());
        }

        return rt;
    }

    /**
     * CRC校验操作
     */
    public boolean CheckCRC()
    {
        // Returns false when either side is missing, as after a failed parse. Otherwise it
        // recomputes the CRC over _CRCData and compares it byte by byte with the stored one.
        if (_CRCData != null && _CRC != null)
        {
            //当前计算的CRC值
            byte[] tempCRC = Helper_Protocol.CRC16_8005(_CRCData, _CRCData.length);
            if (Helper_Protocol.EqualsByteArray(tempCRC, this._CRC))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取返回结果数据
     */
    public String GetReturnData()
    {
        String rt = "";
        try
        {
            rt = Helper_String.PrintHexString(_Data);
        }
        catch (Exception e)
        {

        }
        return rt;
    }

    /**
     * 获取可选参数
     */
    protected HashMap<Byte, byte[]> GetOptionalParam(String param)
    {
        HashMap<Byte, byte[]> rt = new HashMap<Byte, byte[]>();
        try
        {
            // Expects items like "1,0A&2,FF", where each '&'-separated item is a decimal byte key
            // and a hex value. Items without exactly one comma are skipped, and a repeated key
            // keeps its last value. Any parse failure, such as key 300 beyond byte range or null
            // input, returns null for the whole map.
            String[] arrParam = param.split("\\&");
            for (int i = 0; i < arrParam.length; i++)
            {
                String[] item = arrParam[i].split(",");
                if (item.length == 2)
                {
                    rt.put(Byte.parseByte(item[0]), (Helper_String.hexStringToBytes(item[1])));
                }
            }
            
            return rt;
        }
        catch (Exception ex)
        {
            return null;
        }
    }

    /**
     * 组合指令帧 byte数组
     */
    public final byte[] GetFrameData(boolean _Is485)
    {
        byte[] rt = null;
        try
        {
            // Builds the same layout as GetByteData with a growable list, so there is no size cap,
            // but failures throw instead of returning null.
            ArrayList<Byte> list_rt = new ArrayList<Byte>();
            //帧头
            list_rt.add((byte)0xAA);
            //新版协议控制字
            list_rt.addAll(Helper_String.BytesToArraylist(_CW.GetBytes()));
            //485协议加上串行地址字
            if (_Is485)
            {
                list_rt.add(_Serial_Mac);
            }
            //数据长度字
            byte[] tempLen = Helper_String.IntToBytes(_Data_Len);       //2
            Helper_String.ArrayReverse( tempLen);
            list_rt.addAll(Helper_String.BytesToArraylist(tempLen));
            //数据内容
            if (_Data != null)
            {
                list_rt.addAll(Helper_String.BytesToArraylist(_Data));
            }
            rt = Helper_String.ArraylisttoBytes(list_rt);
            //CRC16
            //校验位前的数据
            _CRCData = new byte[rt.length - 1];
            System.arraycopy(rt, 1, _CRCData, 0, _CRCData.length);
            //校验位
            _CRC = Helper_Protocol.CRC16_8005(_CRCData, _CRCData.length);
            list_rt.addAll(Helper_String.BytesToArraylist(_CRC));

            rt = Helper_String.ArraylisttoBytes(list_rt);

            return rt;
        }
        catch (RuntimeException ex)
        {
            // Only RuntimeExceptions are caught, and the rethrown one carries a fixed message
            // without the cause.
            throw new RuntimeException("GetFrameData() Error！");
        }
    }

}
