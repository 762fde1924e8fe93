package SelroNia;

import SelroNia.ClouInterface.ISearchDevice;
import SelroNia.Protocol.Device_Mode;

import java.net.DatagramPacket;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

/// <summary>
/// 类中的方法为读写器设备搜索方法
/// </summary>
public class DeviceSearch {
	/**
	 * Start runs two daemon threads: one receives discovery datagrams on the multicast group, the
	 * other closes the socket every 5 s so the receiver reopens it on the next local IPv4 address.
	 */
	public ISearchDevice iMsg = null;
	private Boolean IsStartOrStop=false;  //是否已经启动
	private String _GroupIP="230.1.1.116";//多播IP
	private int _GroupPort=9091;//多播端口
	int ip_Index=0;
	List<String> ipList =null;
	MulticastSocket udpClient=null;
	/// <summary>
	/// 构造方法
	/// </summary>
	/// <param name="sMsg">实现“ISearchDevice”接口的对象</param>
	public DeviceSearch(ISearchDevice sMsg)
	{
		iMsg = sMsg;
	}
	/// <summary>
	/// 构造方法
	/// </summary>
	/// <param name="sMsg">实现“ISearchDevice”接口的对象</param>
	/// <param name="groupIP">设备搜索组播IP</param>
	/// <param name="groupPort">设备搜索组播端口</param>
	public DeviceSearch(ISearchDevice sMsg, String groupIP, int groupPort)
	{
		iMsg = sMsg;
		_GroupIP = groupIP;
		_GroupPort = groupPort;
	}
	
	/// <summary>
	/// 启动
	/// </summary>
	public void Start()
    {
        if (!IsStartOrStop)
        {
        	ipList = getLocalIPList();
            // Set before either thread starts, so the rotation thread sees it and a second Start
            // starts nothing.
            // 开关设置为 开始 
            IsStartOrStop = true;
            // 创建多播服务端
        	Thread prcThread =new Thread(new Runnable(){
    			@Override
    			public void run()  
    			{
    				Boolean isException=true;
        		    while (IsStartOrStop)
        		    {
        		    	try
        		    	{
        		    		// The socket is rebuilt only after an exception, including the one
        		    		// thrown when the other thread or Stop closes the socket; the socket it
        		    		// replaces is closed first, in case its setup was what failed.
        		    		if(isException){
        		    			if(udpClient!=null){
        		    				udpClient.close();
        		    			}
        		    			udpClient = new MulticastSocket(new InetSocketAddress(_GroupIP, _GroupPort));
        		    			// 在当前轮到的本机网卡上加入组播组
        		    			udpClient.setInterface(InetAddress.getByName(ipList.get(ip_Index%ipList.size())));
        		    			udpClient.joinGroup(InetAddress.getByName(_GroupIP));
        		    		}
    					WriteDebug("Recvice.");
    					byte[] buff =new byte[8192];
        		    	DatagramPacket packet = new DatagramPacket(buff, buff.length);
    					// Blocks until a datagram arrives or the socket is closed; closing lands
    					// in the catch below.
    					udpClient.receive(packet);// 接受数据
    					String message=	new String(packet.getData(), 0, packet.getLength());// 接受的数据内容
    					if(!message.equals(null)){
    						WriteDebug(message);
				    		WriteDeviceInfo(message);
    					}else{
    						WriteDebug("Read Len: -1.");
    					}
    					isException=false;
        		    	} catch (Exception  ex) {
        		    		WriteDebug("多网卡轮循，切换到下一网卡...");
						isException=true;
        		    	} 
        		    	// This increments on every pass, not only after failures, so the address
        		    	// used on reopen depends on how many datagrams arrived since.
        		    	ip_Index++;
        		    }
    			}
    		});
        	prcThread.setDaemon(true);
        	prcThread.start();

            //多网卡时定时关闭套接字，使接收线程切换到下一网卡
            Thread prcThread1=new Thread(new Runnable(){
    			@Override
    			public void run()  
    			{
        		    // With a single IPv4 address this thread ends at once and the socket is never
        		    // closed for rotation.
        		    while (IsStartOrStop&&ipList.size()>1)
        		    {
        		    	try {
							Thread.sleep(5000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
        		    	if(udpClient!=null){
	        		    	udpClient.close();
        		    	}
        		    } 
    			}
    		});
        	prcThread1.setDaemon(true);
        	prcThread1.start();
        }
    }
	
	/// <summary>
	/// 停止
	/// </summary>
	public void Stop()
	{
		// The flag is cleared first, so the receive that the close wakes ends the loop after its
		// catch instead of opening a new socket.
		IsStartOrStop = false;
		//多播服务端关闭
		if(udpClient!=null){
			udpClient.close();
		}
		udpClient=null;
	}
	private void WriteDebug(String msg)
	{
		// Serialises callbacks on this instance so debug text and device info are never delivered
		// concurrently.
		synchronized(this){
			if (iMsg != null)
			{
				iMsg.DebugMsg(msg);
			}
		}
	}
	
	private void WriteDeviceInfo(String msg)
	{
		synchronized(this){
			if (iMsg != null)
			{
				iMsg.DeviceInfo(new Device_Mode(msg));
			}
		}
	}
	
	/**
	 * Returns every IPv4 address of every interface, loopback included; returns an empty list if
	 * interfaces cannot be listed.
	 */
	public static List<String> getLocalIPList()
	{
	    List<String> ipList = new ArrayList<String>();
	    try
	    {
	        Enumeration<NetworkInterface> allNetInterfaces = NetworkInterface.getNetworkInterfaces();
	        InetAddress ip = null;
	        while (allNetInterfaces.hasMoreElements())
	        {
	            NetworkInterface netInterface = allNetInterfaces.nextElement();
	            Enumeration<InetAddress> addresses = netInterface.getInetAddresses();
	            while (addresses.hasMoreElements())
	            {
	                ip = addresses.nextElement();
	                if (ip != null && ip instanceof Inet4Address)
	                {
	                	String ipstring=ip.getHostAddress();
	                    ipList.add(ipstring);
	                }
	            }
	        }
	    }
	    catch (SocketException e)
	    {
	        e.printStackTrace();
	    }
	    return ipList;
	 }
}
