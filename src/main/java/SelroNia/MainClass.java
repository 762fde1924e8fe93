/*
 * Interactive console demo: after a keypress it opens a serial connection and stops reading. It
 * then sets the GPO outputs and the tag upload parameter, printing each result. A loop then takes
 * commands from standard input to start an EPC read, stop, write an EPC, set the antenna, or stop
 * and close. Debug and log callbacks print to the console; tag output is ignored.
 */
package SelroNia;

import SelroNia.ClouInterface.IAsynchronousMessage;
import SelroNia.Protocol.Tag_Model;

import java.util.Scanner;

/// <summary>
/// 请不要直接使用本示例代码，仅作为代码参考。
/// </summary>
public class MainClass implements IAsynchronousMessage
{

    /// <summary>
    /// 请不要直接使用本示例代码，仅作为代码参考。
    /// </summary>
    public static void main(String[] args)
    {
       
        try{
        	Scanner sc = new Scanner(System.in);
        	// The IP and port are only printed; the connection itself uses the serial connID.
        	String readerIP = "192.168.1.116";
	        int readerPort = 9090;
	        String connID="COM3:115200";
	        
	        
	        System.out.println(	"读写器IP：" + readerIP + " 读写器端口：" + readerPort + " 输入任意字符连接读写器！");
	        sc.next();

	        //创建日志事件对象
	        MainClass mc = new MainClass();
	        if (CLReader.CreateSerialConn(connID, mc))
	        {
	            System.out.println( "连接读写器成功...");
	            
	            //停止读取，执行任何操作前都要先停止读取。
	            CLReader.Stop(connID);
	            
	            //设置读写器GPO1口为高 2口为低
	            String rt_SetGPO=CLReader.SetReaderGPOState(connID, "1,0");
	            // Prints the string returned by the reader for the GPO setting.
	            System.out.println( "设置GPO状态："+rt_SetGPO);

	            //设置读取不重复标签上传到上位机软件（该指令为连续读取时设定读写器是否上传不重复标签）
	            UHFConifg config=CLReader._Config;
	            int rt_SetUpdate=config.SetTagUpdateParam(connID, 200, 0);
	            // Prints the integer result of the tag upload setting.
	            System.out.println("设置标签上传参数："+rt_SetUpdate);
	        }
	        else
	        {
	            System.out.println( "连接读写器失败...");
	        }

	        

	        // Ends only on the "9" command or through an exception caught below.
	        while (true)
	        {
	            System.out.println( "输入1开始读标签，输入2停止,输入3写入EPC为“1234” ,输入9断开连接退出应用。  输入6测试");
	            String readKey = sc.next();
	            // indexOf tests containment, so input such as "21" matches this first branch; the
	            // order of the chain decides.
	            if (readKey.indexOf("1")>=0){
	                CLReader.Read_EPC(connID,"255|1|2,0006");
	                System.out.println("开始读取EPC...");
	            }else if (readKey.indexOf("2")>=0)
	            {
	                //停止读取，停止后才可以进行写标签等其它操作。
	                CLReader.Stop(connID);
	            }
	            else if (readKey.indexOf("3")>=0)
	            {
	            	Tag6C c=CLReader._Tag6C;
	                // Writes to a tag in the reader's field, so reading should already be stopped
	                // with command 2.
	                c.WriteEPC(connID, 1,"1234");// 写入EPC为“1234”，慎用。
	            }
	            else if (readKey.indexOf("6")>=0)
	            {
	            	// The returned string is printed unchanged.
	            	String rtStr=RFID_Option.SetReaderANT(connID, "255");
	            	System.out.println(rtStr);
	            }
	            else if (readKey.indexOf("9")>=0)
	            {
	                //停止并断开连接
	                CLReader.Stop(connID);
	                CLReader.CloseConn(connID);
	                // Leaving the loop after closing ends main.
	                break;
	            }
	        }
        }catch(Exception ee){
        	System.out.println("发生异常："+ee.getMessage());
        }
    }
    public void OutPutTags(Tag_Model model)
    {}
	public void WriteDebugMsg(String msg) {
		// Debug messages from the reader library are printed with a prefix.
		System.out.println("调试信息：     "+msg);
	}
	public void WriteLog(String msg) {
		System.out.println("日志信息：     "+msg);
	}
	public void PortConneting(String connID) {
	}
	public void PortClosing(String connID) {
	}
	public void OutPutTagsOver() {
	}
	public void GPIControlMsg(int GPIndex, int GPIStart, int GPIStop) {
	}
}
