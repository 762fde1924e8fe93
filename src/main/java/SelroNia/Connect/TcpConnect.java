/*
 * Talks to the reader over a TCP socket, writing frames on the caller's thread and reading replies
 * on a daemon thread. OpenConnect connects with a 3-second timeout, starts receiving and
 * processing, and only then marks the connection open. CloseConnect clears both flags and closes
 * the socket, which ends the receive loop.
 */
package SelroNia.Connect;

import SelroNia.Helper.Helper_String;
import SelroNia.Protocol.BaseFrame;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * 使用网口连接类
 * A TCP client to the reader's server port, receiving as SerialConnect does.
 */
public class TcpConnect extends BaseConnect {

	Socket socket;
	InputStream inputStream;
	OutputStream outputStream;

	String _IP = "";
	int _Port = 9090;
	boolean _isOpen = false;

	/**
	 * Holds back other senders so two frames' bytes are never interleaved on the stream.
	 */
	public Object sendLock = new Object();

	public TcpConnect(String ip, int port) {
		_IP = ip;
		_Port = port;
	}

	@Override
	public Boolean IsConnected() {
		return _isOpen;
	}

	@Override
	public Boolean OpenConnect() {
		try {
			// A short timeout, as the program connects on the Swing event thread.
			socket = new Socket();
			socket.connect(new InetSocketAddress(_IP, _Port), 3000);
			socket.setTcpNoDelay(true);
			inputStream = socket.getInputStream();
			outputStream = socket.getOutputStream();

			// The flag must be true before StartReceive, or the loop's first check would exit at
			// once.
			this._IsStartReceive = true;
			this.StartReceive();
			this.StartProcess();
			_isOpen = true;
		} catch (Exception ex) {
			this.WriteDebugMsg("打开网口异常：" + ex.getMessage());
			_isOpen = false;
		}
		return _isOpen;
	}

	@Override
	public void CloseConnect() {
		try {
			this._IsStartReceive = false;
			_isOpen = false;
			// Closing makes a blocked read throw. Since the flag is already false, the loop then
			// ends.
			socket.close();
			WakeProcessing();
		} catch (Exception e) {
		}
	}

	@Override
	public boolean SendSingleFrame(BaseFrame bf) {
		byte[] sendData = bf.GetByteData(false);
		if (!_isOpen || sendData == null) {
			return false;
		}
		try {
			synchronized (sendLock) {
				lastProcessFrame = null;
				outputStream.write(sendData);
				outputStream.flush();
			}
			this.WriteDebugMsg("Send：" + Helper_String.PrintHexString(sendData));
			return true;
		} catch (Exception ex) {
			this.WriteDebugMsg("发送消息失败：" + ex.getMessage());
			return false;
		}
	}

	@Override
	public void StartReceive() {
		Thread rcvThread = new Thread(new Runnable() {
			@Override
			public void run() {
				while (_IsStartReceive) {
					try {
						int len = inputStream.read(receiveBuffer, 0, receiveBuffer.length);
						// A negative count means end of stream.
						if (len < 0) {
							// The reader closed the connection.
							CloseConnect();
							break;
						}
						PutReceived(len);
					} catch (Exception ex) {
						WriteDebugMsg("StartReceive()：" + ex.getMessage());
						// Because CloseConnect clears the flag, the loop ends after a read error
						// instead of retrying forever.
						CloseConnect();
					}
				}
			}
		});
		// As a daemon thread, this thread does not keep the JVM running after the program exits.
		rcvThread.setDaemon(true);
		rcvThread.start();
	}
}
