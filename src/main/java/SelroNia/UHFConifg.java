/*
 * Static wrappers for reader settings: each builds a text parameter, calls the matching CLReader
 * method with connID and turns the reply into an int through CLReader.GetReturnData. Any exception
 * along the way is swallowed and leaves the result at -1. Multi-item parameters are "key,value"
 * pairs joined by "&".
 */
package SelroNia;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 
 *读写器常见操作类
 */
public class UHFConifg {

	/**
	 * 停止读写器动作
	 * @param connID 连接ID
	 */
	public static int Stop(String connID)
    {
        // rt keeps -1 when CLReader.Stop or GetReturnData throws.
        int rt = -1;
        try
        {
            String strRT = CLReader.Stop(connID);
            rt = CLReader.GetReturnData(strRT);
        }
        catch (Exception e) { }
        return rt;
    }

	/**
	 * 恢复读写器出厂设置
	 * @param connID 连接ID
	 */
	public static int SetReaderRestoreFactory(String connID)
    {
        int rt = -1;
        try
        {
            // A fixed code string is the whole parameter; the method takes no settings.
            String strRT = CLReader.SetRF(connID, "0X5AA5A55A");
            rt = CLReader.GetReturnData(strRT);
        }
        catch (Exception e) { }
        return rt;
    }
	
	/**
	 * 设置读写器网络参数
	 * @param connID 连接ID
	 * @param iP IP地址
	 * @param mask 掩码
	 * @param gateway 网关
	 * @return 执行结果
	 */
	public static int SetReaderNetworkPortParam(String connID, String iP, String mask, String gateway)
    {
        int rt = -1;
        try
        {
            // The three values are joined with "|" in IP, mask, gateway order, not in the "&" item
            // format.
            String strRT = CLReader.SetReaderNetworkPortParam(connID, iP + "|" + mask + "|" + gateway);
            rt = CLReader.GetReturnData(strRT);
        }
        catch (Exception e) { }
        return rt;
    }
	
	/**
	 * 设置读写EPC时的基带参数
	 * @param connID 连接ID
	 * @param basebandMode 基带模式
	 * @param qValue Q值
	 * @param session session
	 * @param searchType 查询类型
	 * @return 执行结果
	 */
	public static int SetEPCBaseBandParam(String connID, int basebandMode, int qValue, int session, int searchType)
    {
        int rt = -1;
        try
        {
            // Items 1 to 4 in order: arguments 1, 4, 0, 1 give "1,1&2,4&3,0&4,1".
            String strParam = "1," + basebandMode + "&2," + qValue + "&3," + session + "&4," + searchType;
            String strRT = CLReader.SetBaseBand(connID,strParam);
            rt = CLReader.GetReturnData(strRT);
        }
        catch (Exception e) { }
        return rt;
    }
	
	/**
	 * 设置天线的读取功率
	 * @param connID 连接ID
	 * @param dicPower 键值对，key为天线ID，value为功率值
	 */
	public static int SetANTPowerParam(String connID, HashMap<Integer, Integer> dicPower)
    {
        int rt = -1;
        try
        {
            String strParam="";
            // Each entry becomes "antenna,power", so {1=30, 2=25} gives "1,30&2,25" in the map's
            // iteration order; an empty map sends "".
            Iterator iter = dicPower.entrySet().iterator(); 
            while (iter.hasNext()) { 
                Map.Entry entry = (Map.Entry) iter.next(); 
                strParam += entry.getKey()+ ",";
                strParam += entry.getValue();
                // Checking hasNext before appending keeps a trailing "&" off the last item.
                if(iter.hasNext())
                {
                    strParam += "&";
                }
            }
            String strRT = CLReader.SetPower(connID, strParam);
            rt = CLReader.GetReturnData(strRT);
        }
        catch (Exception e) { }
		return rt;
    }
	
	/**
	 * 设置标签上传参数
	 * @param connID 连接ID
	 * @param repeatTimeFilter 重复标签过滤时间，为0代表不进行过滤
	 * @param RSSIFilter RSSI信号强度过滤，为 0 代表不进行过滤
	 * @return 执行结果
	 */
	public static int SetTagUpdateParam(String connID, int repeatTimeFilter, int RSSIFilter)
    {
        int rt = -1;
        try
        {
            // repeatTimeFilter 10 and RSSIFilter 0 give "1,10&2,0".
            String strParam = "1," + repeatTimeFilter + "&2," + RSSIFilter;
            String strRT = CLReader.SetTagUpdateParam(connID, strParam);
            rt = CLReader.GetReturnData(strRT);
        }
        catch (Exception e) { }
        return rt;
    }

    /**
     * 设置GPO端口的状态
     * @param connID 连接ID
     * @param dicState 键值对，key为GPO号，value为0,1值
     */
    public static int SetReaderGPOState(String connID, HashMap<Integer, Integer> dicState)
    {
        int rt = -1;
        try
        {
            String strParam = "";
            // Built the same way as the power list, with GPO number and state: {1=1, 2=0} gives
            // "1,1&2,0".
            Iterator iter = dicState.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                strParam += entry.getKey() + ",";
                strParam += entry.getValue();
                if (iter.hasNext()) {
                    strParam += "&";
                }
            }
            String strRT = CLReader.SetReaderGPOState(connID, strParam);
            rt = CLReader.GetReturnData(strRT);

        } catch (Exception e) {
        }
        return rt;
    }

	
}
