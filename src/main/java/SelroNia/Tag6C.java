package SelroNia;

/**
 * 6C标签的操作类
 */
public class Tag6C {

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
