package SelroNia;

import SelroNia.ClouInterface.IAsynchronousMessage;
import SelroNia.Protocol.Tag_Model;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps what the SDK delivers to its program; and makes serial links to the reader stand-in.
 */
public class TestLog implements IAsynchronousMessage {

	public final List<Tag_Model> tags = Collections.synchronizedList(new ArrayList<Tag_Model>());
	public volatile int over = 0;

	public void WriteLog(String sValue) { }
	public void WriteDebugMsg(String sValue) { }
	public void PortConneting(String sValue) { }
	public void PortClosing(String sValue) { }
	public void OutPutTags(Tag_Model tag_model) { tags.add(tag_model); }
	public synchronized void OutPutTagsOver() { over++; notifyAll(); }
	public void GPIControlMsg(int portNum, int epcID, int gpi_state) { }

	/**
	 * A socat pty at path bridged to the stand-in's port, as stubs/start-reader.sh makes them.
	 */
	public static Process SerialLink(String path, int port) throws Exception {
		Process socat = new ProcessBuilder("socat", "pty,link=" + path + ",raw,echo=0",
				"tcp:127.0.0.1:" + port).start();
		for (int i = 0; i < 50 && !new File(path).exists(); i++) {
			Thread.sleep(100);
		}
		return socat;
	}
}
