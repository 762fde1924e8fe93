/*
 * Console demo that waits for one token on standard input, opens a serial connection and stops any
 * running read on it, then asks the tag interface for EPC and TID reads. It waits for a second
 * token before stopping and closing. Tag results come back through the OutPutTags callback, which
 * prints the EPC and TID; the other callbacks do nothing.
 */
package SelroNia;

import SelroNia.ClouInterface.IAsynchronousMessage;
import SelroNia.Protocol.Tag_Model;

import java.util.Scanner;

/// <summary>
/// 请不要直接使用本示例代码，仅作为代码参考。
/// </summary>
public class Example implements IAsynchronousMessage
{
    /// <summary>
    /// 请不要直接使用本示例代码，仅作为代码参考。
    /// </summary>
    public static void main(String[] args)
    {
    	try{
    		Scanner sc = new Scanner(System.in);
	        //创建日志事件对象
	        Example mc = new Example();
	        // Serial connection ID as the port name and the rate, in the form "COMX:115200".
	        String connID="COM6:115200";
	        sc.next();
	        if (CLReader.CreateSerialConn(connID, mc))
	        {
	            System.out.println("connection success...");
	            
	            CLReader.Stop(connID);
	        }
	        else
	        {
	            System.out.println( "connection failure!"); 
	        }

	        Tag6C c=CLReader._Tag6C;
	        // This runs after the connection branch whatever its outcome, and the reads it starts
	        // continue until the next token is entered.
	        c.GetEPC_TID(connID, 15,1);

	        System.out.println("Reading...");
	        sc.next();
	        CLReader.Stop(connID);
	        CLReader.CloseConn(connID);
    	}catch(Exception ee){
    		System.out.println(	"Exception：" + ee.getMessage());
    	}
    }
    public void OutPutTags(Tag_Model model)
    {
    	System.out.println(	"EPC：" + model._EPC+" TID："+model._TID);
    }
	public void WriteDebugMsg(String msg) {
		
	}
	public void WriteLog(String msg) {
	}
	public void PortConneting(String connID) {
	}
	public void PortClosing(String connID) {
	}
	public void OutPutTagsOver() {
	}
	public void GPIControlMsg(int GPIndex, int GPIStart, int GPIstop) {
	}
}
