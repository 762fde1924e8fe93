package SelroNia;

import SelroNia.Helper.Helper_String;

/**
 * 6C标签的操作类
 */
public class Tag6C {

	/**
	 * 写6C标签的EPC（不匹配，写天线场内的标签）
	 * @param ConnID 连接ID
	 * @param antNum 天线号
	 * @param sWriteData 新EPC(Hex)，按字补0
	 * @return 执行结果
	 */
	public static int WriteEPC(String ConnID, int antNum, String sWriteData)
    {
        int rt = -1;
        try
        {
            // EPC bank from word 1: the PC (word count << 11), then the EPC, as FunctionWriteEpc
            // builds it: "1234" gives "1|1|0001|08001234".
            int words = (sWriteData.length() + 3) / 4;
            String sPC = Helper_String.PadLeft(Integer.toHexString(words << 11), 4, '0');
            String writeParam = antNum + "|1|0001|" + Helper_String.PadRight(sPC + sWriteData, (words + 1) * 4, '0');
            String rtStr = RFID_Option.WriteEPC(ConnID, writeParam);
            rt = CLReader.GetReturnData(rtStr);
        }
        catch (Exception e) { }
        return rt;
    }

	/**
	 * 读6C标签的EPC和TID
	 * @param ConnID 连接ID
	 * @param antNum 天线号
	 * @param readType 0单次，1连续（直到停止）
	 * @return 成功：通过AsynchronousMessage事件异步返回标签信息；失败：错误码
	 */
	public static int GetEPC_TID(String ConnID, int antNum, int readType)
    {
        int rt = -1;
        try
        {
            // The TID block is 2,0006: auto-adapted length, 6 words.
            String rtStr = CLReader.Read_EPC(ConnID, antNum + "|" + readType + "|2,0006");
            rt = CLReader.GetReturnData(rtStr);
        }
        catch (Exception e) { }
        return rt;
    }
}
