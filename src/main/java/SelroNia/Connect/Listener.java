package SelroNia.Connect;

import SelroNia.ClouInterface.IAsynchronousMessage;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * TCP连接监听
 * 
 *
 */
public class Listener {

	private Socket listenSocket = null;
	public Boolean isLisStartOrStop = false;

	public Inet4Address listenIP = null;

	/**
	 * This is the default port unless the three-argument constructor parses another.
	 */
	public int listenPort = 7206;
	public static int LISTEN_COUNT = 100;
	public IAsynchronousMessage log = null;

	public Listener(String ipStr, IAsynchronousMessage log) throws IOException {
		// Socket(String, int) connects at construction, so an unreachable address throws
		// IOException out of the constructor.
		this.listenSocket = new Socket(ipStr, this.listenPort);
		this.listenSocket.bind(new InetSocketAddress(ipStr, this.listenPort));
		this.log = log;
	}

	public Listener(String ipStr, String portStr, IAsynchronousMessage log)
			throws IOException {
		// A non-numeric portStr throws NumberFormatException.
		this.listenPort = Integer.valueOf(portStr);
		this.listenSocket = new Socket(ipStr, this.listenPort);
		this.listenSocket.bind(new InetSocketAddress(ipStr, this.listenPort));
		this.log = log;
	}

	public void Start() {
		// Start only sets the flag. Close clears it and closes the socket if one exists.
		this.isLisStartOrStop = true;
	}

	public void Close() throws IOException {
		this.isLisStartOrStop = false;
		if (this.listenSocket != null) {
			this.listenSocket.close();
		}
	}

	public void ActionListen(Object obj) {
	}

	public void SetIOControl(final Socket sConn) {
	}
}
