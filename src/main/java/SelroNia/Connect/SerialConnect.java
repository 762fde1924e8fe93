/*
 * Serial-port reader connection over RXTX: the constructor looks up the named port, and
 * OpenConnect opens it at _BaudRate with 8 data bits, 1 stop bit and no parity, then starts the
 * receive and processing threads. The receive thread polls the input stream and feeds bytes to
 * PutReceived; serialEvent is registered but takes no action. SendSingleFrame writes frames under
 * sendLock, and CloseConnect stops both threads and closes the port.
 */
package SelroNia.Connect;

import SelroNia.Helper.Helper_String;
import SelroNia.Protocol.BaseFrame;

import gnu.io.CommPortIdentifier;
import gnu.io.SerialPort;
import gnu.io.SerialPortEvent;
import gnu.io.SerialPortEventListener;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;

/**
 * 使用串口连接类
 *
 */
public class SerialConnect extends BaseConnect implements
		SerialPortEventListener {

	CommPortIdentifier portId;
	static Enumeration portList;

	SerialPort serialPort;
	InputStream inputStream;
	OutputStream outputStream;

	String _PortName = "";
	int _BaudRate = 115200;
	boolean _isOpen = false;
	/**
	 * 基站接收缓存长度
	 */
	public int RCV_BUFF_LEN = 1;
	
	/**
	 * Serialises writes and the clearing of lastProcessFrame across callers, including the GB
	 * acknowledgements sent from the processing thread.
	 */
	public Object sendLock = new Object();

	public SerialConnect() {
	}

	public SerialConnect(String portName, Integer baudRate) {
		_PortName = portName;
		_BaudRate = baudRate;
		// 确定是否存在指定的串口号
		try {
			// A failed lookup leaves portId null, so OpenConnect returns false.
			portId = CommPortIdentifier.getPortIdentifier(_PortName);
		} catch (Exception ex) {
			portId = null;
			WriteDebugMsg("串口初始化异常：并不存在当前串口号！");
		}
	}

	@Override
	public void serialEvent(SerialPortEvent event) {
		switch(event.getEventType()){
		case SerialPortEvent.BI: //通讯中断
		case SerialPortEvent.FE: //帧错误
		case SerialPortEvent.PE: //奇偶校验错误
		case SerialPortEvent.CD: //载波检测
		case SerialPortEvent.CTS: //清除发送
		case SerialPortEvent.DSR: //数据设备准备好
		case SerialPortEvent.OE: //溢位（溢出）错误
		case SerialPortEvent.RI: //振铃指示
		case SerialPortEvent.OUTPUT_BUFFER_EMPTY: //输出缓冲区已清空
			break;
		case SerialPortEvent.DATA_AVAILABLE: //有数据到达 				
			break;
		}
	}

	@Override
	public Boolean IsConnected() {
		return _isOpen;
	}

	@Override
	public Boolean OpenConnect() {
		boolean rt = false;
		try
		{
			// The port opens under the owner name "myCOM", waiting up to 2000 ms if another owner
			// holds it.
			serialPort = (SerialPort) portId.open("myCOM", 2000);
			inputStream = serialPort.getInputStream();
			outputStream = serialPort.getOutputStream();
			
			serialPort.addEventListener(this);
			serialPort.notifyOnDataAvailable(true);
			
			serialPort.setSerialPortParams(_BaudRate,
		    		  SerialPort.DATABITS_8, 
		    		  SerialPort.STOPBITS_1, 
		    		  SerialPort.PARITY_NONE);			
			
			// The flag is set before the threads start, since both loops exit as soon as they see
			// it false.
			this._IsStartReceive = true;
			this.StartReceive();
			this.StartProcess();
			
	        // _isOpen turns true only after both threads are running.
	        _isOpen = true;
			rt = true;
		}
		catch (Exception ex)
		{
			this.WriteDebugMsg("打开串口异常：" + ex.getMessage());
			// A port opened before the setup failed is closed, so that it can be opened again.
			if (serialPort != null) {
				serialPort.close();
			}
			rt = false;
		}
		return rt;
	}

	@Override
	public void CloseConnect() {
		try
		{
			// Clearing the flag first stops both loops, and WakeProcessing then frees a processing
			// thread blocked in wait; any exception, such as a port never opened, is swallowed.
			this._IsStartReceive = false;
			serialPort.close();
			_isOpen = false;
			WakeProcessing();
		}
		catch (Exception e){}
	}

	@Override
	public boolean SendSingleFrame(BaseFrame bf) {
		try
		{
			// serialPort stays null until OpenConnect has opened a port.
			if(serialPort == null)
			{
				return false;
			}
			// On an RS-485 link the frame carries the reader's address, flagged by bit 13.
			if (_Is485) {
				bf._CW._CW_13 = "1";
				bf._Serial_Mac = __485Mac;
			}
			byte[] sendData = bf.GetByteData(_Is485);
			synchronized (sendLock) {
					try
					{
						// Clearing the last reply first keeps WaitResponse from taking an answer
						// to an earlier command. A write error returns false.
						lastProcessFrame = null;
						outputStream.write(sendData);
					}
					catch(Exception ex)
					{
						WriteDebugMsg("￥￥￥￥￥￥" + ex.getMessage());
						return false;
					}
			}
			this.WriteDebugMsg("Send："+ Helper_String.PrintHexString(sendData));
			return true;
		}
		catch(Exception ex)
		{
			this.WriteDebugMsg("发送消息失败：" + ex.getMessage());
			return false;
		}
	}

	@Override
	public void StartReceive() {
		// 单独启线程接收数据
		Thread rcvThread = new Thread(new Runnable() {
			@Override
			public void run() {
				WriteDebugMsg("---接收线程已经启动---");
				while (_IsStartReceive) {
					try {
						// 是否有数据
						int len = inputStream.available();
						if (len <= 0) {
							Thread.sleep(100);
						}
						if (len > 0) {
							// 读取数据
							len = inputStream.read(receiveBuffer, 0,
									receiveBuffer.length);
							WriteDebugMsg("接收到数据长度：" + len);
							// 将读取到的内容放到处理缓存
							PutReceived(len);
						}
					} catch (Exception ex) {
						try {
							// After an error the loop pauses 10 s before retrying, so a lost port
							// does not spin.
							Thread.sleep(10000);
						} catch (InterruptedException e) {
						}
						WriteDebugMsg("StartReceive()：" + ex.getMessage());
					}
				}
			}
		});
		rcvThread.setDaemon(true);
		rcvThread.start();
	}

}
