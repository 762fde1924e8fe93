package SelroNia;

/**
 * 6B标签的操作类
 * 
 *
 */
public class Tag6B {
	
	/**
	 * 识别6B标签
	 * @param ConnID 连接ID
	 * @param antNum 天线号
	 * @param readType 识别的开始和结束类型。0结束类型为次数，1为结束类型为突发型
	 * @param readerContent 识别到标签时，是否需要返回读到的内容，0不返回更多内容，1返回读取指定区域内容
	 * @return 成功：通过AsynchronousMessage事件异步返回单条标签信息；失败：错误码
	 */
	public static int Get6B(String ConnID, int antNum, int readType, int readerContent)
    {
        // rt stays -1 when anything below throws, because the exception is swallowed, so callers
        // see -1 both for thrown errors and for whatever -1 means in the reader's reply.
        int rt = -1;
        try
        {
            // Parameter string is "antenna|readType|readerContent", e.g. antenna 1, type 0,
            // content 0 gives "1|0|0".
            String readParam = antNum + "|" + readType + "|" + readerContent;
            String rtStr = CLReader.Get6B(ConnID, readParam);
            rt = CLReader.GetReturnData(rtStr);
        }
        catch (Exception e) { }
        return rt;
    }
	
	/**
	 * 识别6B标签-增加读取内容参数
	 * @param ConnID 连接ID
	 * @param antNum 天线号
	 * @param readType 识别的开始和结束类型。0结束类型为次数，1为结束类型为突发型
	 * @param readerContent 识别到标签时，是否需要返回读到的内容，0不返回更多内容，1返回读取指定区域内容
	 * @param readStart 设置读取数据的起始地址
	 * @param readLen 设置读取数据的长度
	 * @return 成功：通过AsynchronousMessage事件异步返回单条标签信息；失败：错误码
	 */
	public static int Get6B_UserData(String ConnID, int antNum, int readType, int readerContent, int readStart, int readLen)
    {
        int rt = -1;
        try
        {
            String readParam = antNum + "|" + readType + "|" + readerContent + "|";
            // Item 1 is the start and length as two hex digits each of their low byte: start 16,
            // length 8 gives "1,1008"; start 2, length 4 gives "1,0204"; values above 255 wrap,
            // so 260 becomes "04".
            readParam = readParam + "1," + String.format("%02x", (byte)readStart) + String.format("%02x", (byte)readLen);
            String rtStr = CLReader.Get6B(ConnID, readParam);
            rt = CLReader.GetReturnData(rtStr);
        }
        catch (Exception e) { }
        return rt;
    }
	
	/**
	 * 识别6B标签-指定区域匹配
	 * @param ConnID 连接ID
	 * @param antNum 天线号
	 * @param readType 识别的开始和结束类型。0结束类型为次数，1为结束类型为突发型
	 * @param readerContent 识别到标签时，是否需要返回读到的内容，0不返回更多内容，1返回读取指定区域内容
	 * @param readStart 设置读取数据的起始地址
	 * @param readLen 设置读取数据的长度
	 * @param sMatchData 需要匹配的数据值
	 * @return 成功：通过AsynchronousMessage事件异步返回单条标签信息；失败：错误码
	 */
	public static int Get6B_UserData_MatchTID(String ConnID, int antNum, int readType, int readerContent, int readStart, int readLen, String sMatchData)
    {
        int rt = -1;
        try
        {
            String readParam = antNum + "|" + readType + "|" + readerContent + "|";
            // Same item 1 as Get6B_UserData, then "&" and item 2 carrying sMatchData verbatim,
            // e.g. "1|0|1|1,0008&2,E200".
            readParam = readParam + "1," + String.format("%02x", (byte)readStart) + String.format("%02x", (byte)readLen) + "&";
            readParam = readParam + "2," + sMatchData;
            String rtStr = CLReader.Get6B(ConnID, readParam);
            rt = CLReader.GetReturnData(rtStr);
        }
        catch (Exception e) { }
        return rt;
    }
	
	/**
	 * 写入6B标签
	 * @param ConnID 连接ID
	 * @param antNum 天线号
	 * @param sTID 标签TID
	 * @param startIndex 标签写入的起始地址
	 * @param sWriteData 需放入标签的内容
	 * @return 执行结果
	 */
	public static int Write6B(String ConnID, int antNum, String sTID, int startIndex, String sWriteData)
    {
        int rt = -1;
        try
        {
            // The start address uses the same two-digit low-byte hex: 10 gives "0a", 300 gives "2c".
            String readParam = antNum + "|" + sTID + "|" + String.format("%02x", (byte)startIndex) + "|";
            readParam = readParam + sWriteData;
            String rtStr = CLReader.Write6B(ConnID, readParam);
            rt = CLReader.GetReturnData(rtStr);
        }
        catch (Exception e) { }
        return rt;
    }
	
	/**
	 * 锁定6B标签
	 * @param ConnID 连接ID
	 * @param antNum 天线号
	 * @param sTID 标签TID
	 * @param lockIndex  操作的地址
	 * @return 执行结果
	 */
	public static int Lock6B(String ConnID, int antNum, String sTID, int lockIndex)
    {
        int rt = -1;
        try
        {
            // lockIndex goes out in decimal, unlike Write6B's hex start address.
            String readParam = antNum + "|" + sTID + "|" + lockIndex;
            String rtStr = CLReader.Lock6B(ConnID, readParam);
            rt = CLReader.GetReturnData(rtStr);
        }
        catch (Exception e) { }
        return rt;
    }

	/**
	 * 获取锁标签状态
	 * @param ConnID 连接ID
	 * @param antNum 天线号
	 * @param sTID 标签TID
	 * @param lockIndex 操作的地址
	 * @return 读写器返回的原始字符串，异常时为"-1"
	 */
	public static String GetLock6B_State(String ConnID, int antNum, String sTID, int lockIndex)
    {
        // The reply is returned raw without GetReturnData; "-1" appears only when a call throws.
        String rt = "-1";
        try
        {
            String readParam = antNum + "|" + sTID + "|" + lockIndex;
            rt = CLReader.GetLock6B(ConnID, readParam);
        }
        catch (Exception e) { }
        return rt;
    }

}
