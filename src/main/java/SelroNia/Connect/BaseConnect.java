/*
 * Shared reader-connection logic: a subclass's receive thread reads raw bytes into receiveBuffer
 * and calls PutReceived, which appends them to a 1 MiB ring buffer under _LockReceiveBuffer. The
 * thread started by StartProcess cuts whole frames out of that buffer, drops those failing CRC or
 * addressed to another RS-485 reader, and splits the rest: replies go to lastProcessFrame for a
 * caller blocked in WaitResponse, and upload frames go to ProcessUploadMsg and the myLog
 * callbacks. _IsStartReceive must be true before StartProcess runs; clearing it and then calling
 * WakeProcessing ends the processing thread.
 */
package SelroNia.Connect;

import SelroNia.ClouInterface.IAsynchronousMessage;
import SelroNia.Helper.Helper_Protocol;
import SelroNia.Helper.Helper_String;
import SelroNia.Helper.MyLog;
import SelroNia.Protocol.BaseFrame;
import SelroNia.Protocol.Frame_0001_1D;
import SelroNia.Protocol.Tag_Model;
import SelroNia.RingBufferManager;

public abstract class BaseConnect {

	public final int MAX_BUFFER_LEN = 1048576; // 1024 * 1024;

	public RingBufferManager receiveBufferManager = new RingBufferManager(
			MAX_BUFFER_LEN);

	public byte[] receiveBuffer = new byte[1024];

	public long ProcessCount = 0;

	public Object _LockReceiveBuffer = new Object();

	/**
	 * Newest reply not yet claimed by WaitResponse; a later reply overwrites it.
	 */
	public BaseFrame lastProcessFrame = null;

	public Object _LockLastProcessFrame = new Object();

	public boolean _IsStartReceive = true;

	/**
	 * 日志委托
	 */
	public IAsynchronousMessage myLog = null;

	/**
	 * 连接名称
	 */
	public String _ConnectName = "";
	/**
	 * 连接类型
	 */
	int _ConnectType = -1;

	boolean _IsReConnect = true;

	/**
	 * 网络字节序标记
	 */
	private boolean _NetByteOrder = true;

	/**
	 * 是否为485方式访问
	 */
	public boolean _Is485 = false;
	public Byte __485Mac = 0x00;

	private Object _Tag = null;

	public static Boolean Is6B_6C_Start = true;

	public Object _6B_6CLock = new Object();

	public abstract Boolean IsConnected();

	public abstract Boolean OpenConnect();

	public abstract void CloseConnect();

	/**
	 * 发送消息
	 * 
	 * @param bf
	 * @return
	 */
	public abstract boolean SendSingleFrame(BaseFrame bf);

	/**
	 * 接收数据
	 */
	public abstract void StartReceive();

	/**
	 * Puts the len bytes just read into receiveBuffer into the ring buffer and wakes the
	 * processing thread.
	 */
	protected void PutReceived(int len) throws InterruptedException {
		synchronized (_LockReceiveBuffer) {
			// Blocks while the chunk would overflow the ring buffer; the 10 s timeout makes it
			// recheck even when no notify arrives.
			while (len + receiveBufferManager.getDataCount() > MAX_BUFFER_LEN) {
				_LockReceiveBuffer.wait(10000);
			}
			receiveBufferManager.WriteBuffer(receiveBuffer, 0, len);
			_LockReceiveBuffer.notify();
		}
	}

	/**
	 * Wakes the processing thread, so that after a close it sees the cleared _IsStartReceive and
	 * ends.
	 */
	protected void WakeProcessing() {
		synchronized (_LockReceiveBuffer) {
			_LockReceiveBuffer.notifyAll();
		}
	}

	/**
	 * 处理数据,这里处理的是从缓存里面取得的完整的帧指令
	 */
	public void StartProcess() {
		Thread prcThread = new Thread(new Runnable() {
			@Override
			public void run() {
				MyLog.P("Debug", "---处理线程已经启动---");
				int ffCount = 0;

				while (_IsStartReceive) {
					byte[] frame_byte = null;
					synchronized (_LockReceiveBuffer) {
						try {
							// 小于最小数据长度
							if (receiveBufferManager.getDataCount() < 7) {
								// Fewer than 7 bytes cannot hold the five leading and two trailing
								// bytes of an empty frame; wait releases the lock until
								// PutReceived or WakeProcessing notifies.
								_LockReceiveBuffer.wait();
								continue;
							}
							// 帧头不对
							if ((receiveBufferManager.Index(0) & 0xff) != 0xaa) {
								receiveBufferManager.Clear(1);
								continue;
							}
							// 帧长是否足够
							int dataLen = 0;
							int lenIndex = 5;
							if (_Is485) {
								// In RS-485 mode an address byte comes before the length, so six
								// leading bytes are read.
								lenIndex += 1;
							}
							byte[] len_byte = new byte[lenIndex];
							receiveBufferManager
									.ReadBuffer(len_byte, 0, len_byte.length);
							dataLen = Helper_Protocol.U16BytesToInt(len_byte,
									lenIndex - 2);
							// An impossible length means the 0xAA was not a real header, so one
							// byte is dropped and scanning resumes.
							if (dataLen < 0 || dataLen > 1024) {
								receiveBufferManager.Clear(1);
								MyLog.P("Debug", "数据长度错误！");
								continue;
							}

							// 帧长
							int frameLen = dataLen + lenIndex + 2;
							if (receiveBufferManager.getDataCount() < frameLen) {
								_LockReceiveBuffer.wait();
								continue;
							}
							frame_byte = new byte[frameLen];
							receiveBufferManager.ReadBuffer(frame_byte, 0,
									frameLen);
							// ReadBuffer only copies (the frame is read again from index 0), so
							// this Clear is what consumes the frame.
							receiveBufferManager.Clear(frameLen);
						} catch (Exception ex) {
							MyLog.P("Debug", "处理接收到的数据异常：" + ex.getMessage());
						}
					}
					if(frame_byte == null)
					{
						continue;
					}
					BaseFrame bf = new BaseFrame(frame_byte);
					if (!bf.CheckCRC() || 
							(_Is485 && bf._Serial_Mac != __485Mac)) {
						continue;
					}
					// A _CW_12 of "0" marks a reply to a command and is handed to WaitResponse;
					// other frames are uploads.
					if (bf._CW._CW_12.equals("0")) {
						MyLog.P("Debug", "Recive："
								+ Helper_String.PrintHexString(bf
										.GetByteData(_Is485)));
						synchronized (_LockLastProcessFrame) {
							lastProcessFrame = bf;
							_LockLastProcessFrame.notify();
						}
					} else {
						try
						{
							ProcessUploadMsg(bf);
						}
						catch (Exception ex)
						{
							ex.printStackTrace();
						}
						ProcessCount ++;
					}
				}
			}

		});
		prcThread.setDaemon(true);
		prcThread.start();
	}

	/**
	 * 处理上传的信息
	 * 
	 * @param bf
	 * @throws Exception 
	 */
	public void ProcessUploadMsg(BaseFrame bf) throws Exception {
		// Only _CW_8_11 "0010" frames reach a callback: id 0 is a 6C tag, 0x20 a 6B tag, 0x30 a GB
		// tag and 0x1F the end of a read.
		if (bf._CW._CW_MID == 0
				&& bf._CW._CW_8_11.equals("0010")) {
			// 6C
			Tag_Model tag_6c = new Tag_Model(bf._Data, 0);
			MyLog.P("EPC", "接收到：EPC：" + tag_6c._EPC);
			tag_6c._ReaderName = _ConnectName;
			myLog.OutPutTags(tag_6c);
		} else if (bf._CW._CW_MID == 0x20
				&& bf._CW._CW_8_11.equals("0010")) {
			// 6B
			Tag_Model tag_6b = new Tag_Model(bf._Data, 1);
			myLog.OutPutTags(tag_6b);
		} else if (bf._CW._CW_MID == 0x30
				&& bf._CW._CW_8_11.equals("0010")) {
			// GB
			Tag_Model tag_gb = new Tag_Model(bf._Data, 2);
			// A GB tag flagged _IsContinue 1 is acknowledged with its serial number before it is
			// reported.
			if (tag_gb._IsContinue == 1) {
				// 这里做确认
				Frame_0001_1D sendBF = new Frame_0001_1D(tag_gb._SerialNo);
				SendSingleFrame(sendBF);
			}
			myLog.OutPutTags(tag_gb);
		} else if (bf._CW._CW_MID == 0x1
				&& bf._CW._CW_8_11.equals("0010")) {
			// 国密
		} else if (bf._CW._CW_MID == 0x1F
				&& bf._CW._CW_8_11.equals("0010")) {
			// 读卡结束：单次读完，或读卡被停止
			myLog.OutPutTagsOver();
		} else if (bf._CW._CW_MID == 0x12) {
			if (bf._CW._CW_8_11.equals("0001")) {
				// GPI的信息
			}
		}
	}

	/**
	 * 等待处理结果
	 * 
	 * @return
	 */
	public <T extends BaseFrame> T WaitResponse(Class<T> tClass) {
		T rt = null;
		try {
			// For SelroNia.Protocol.Frame_0001_1D, splitting on "_" gives "0001" to match _CW_8_11
			// and "1D" for the message id; if parsing fails, the defaults "" and -1 stay.
			String cName = tClass.getName();
			String CW_8_11 = "";
			byte CW_MID = -1;
			try {
				String[] arrName = cName.split("_");
				CW_8_11 = arrName[1];
				CW_MID = Helper_String.hexStringToBytes(arrName[2])[0];
			} catch (Exception ex) {
			}
			MyLog.P("Debug", "类名：" + cName);

			rt = tClass.newInstance();

			BaseFrame last = null;
			synchronized (_LockLastProcessFrame) {
				// Up to three 3 s waits: a timeout with nothing stored gives up, and a reply of
				// another type is discarded before waiting again.
				if (lastProcessFrame == null) {
					for (int i = 0; i < 3; i++) {
						_LockLastProcessFrame
								.wait(3000L);
						if (lastProcessFrame == null) {
							break;
						}
						if (CW_8_11.equals(lastProcessFrame._CW._CW_8_11)
								&& CW_MID == lastProcessFrame._CW._CW_MID) {
							last = lastProcessFrame;
							lastProcessFrame = null;
							break;
						} else {
							lastProcessFrame = null;
						}
					}
				} else {
					// A reply already stored is checked once without waiting; a mismatch is
					// discarded and null is returned.
					if (CW_8_11.equals(lastProcessFrame._CW._CW_8_11)
							&& CW_MID == lastProcessFrame._CW._CW_MID) {
						last = lastProcessFrame;
						lastProcessFrame = null;
					} else {
						lastProcessFrame = null;
					}
				}
			}
			if (last == null) {
				return null;
			}

			rt._CW = last._CW;
			rt._Serial_Mac = last._Serial_Mac;
			rt._Data_Len = last._Data_Len;
			rt._Data = last._Data;
			rt._CRC = last._CRC;
		} catch (Exception ex) {
			MyLog.P("Debug", "接收单条数据异常：" + ex.getMessage());
			rt = null;
		}
		return rt;
	}

	/**
	 * 调试消息输出
	 * 
	 * @param msg
	 */
	public void WriteDebugMsg(String msg) {

	}

}
