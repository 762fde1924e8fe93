package SelroNia.Connect;

import SelroNia.ClouInterface.IAsynchronousMessage;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * TCP连接监听
 * 
 *
 */
public class Listener {

	private ServerSocket listenSocket = null;
	public Boolean isLisStartOrStop = false;

	public Inet4Address listenIP = null;

	/**
	 * This is the default port unless the three-argument constructor parses another.
	 */
	public int listenPort = 7206;
	public static int LISTEN_COUNT = 100;
	public IAsynchronousMessage log = null;

	public Listener(String ipStr, IAsynchronousMessage log) throws IOException {
		// Listens on ipStr at the port with a backlog of LISTEN_COUNT; an address that is not
		// local, or a port in use, throws IOException out of the constructor.
		this.listenSocket = new ServerSocket(this.listenPort, LISTEN_COUNT, InetAddress.getByName(ipStr));
		this.log = log;
	}

	public Listener(String ipStr, String portStr, IAsynchronousMessage log)
			throws IOException {
		// A non-numeric portStr throws NumberFormatException.
		this.listenPort = Integer.valueOf(portStr);
		this.listenSocket = new ServerSocket(this.listenPort, LISTEN_COUNT, InetAddress.getByName(ipStr));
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
