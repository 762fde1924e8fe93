package SelroNia;

/**
 * 环形缓存
 * Holds exactly its capacity. Callers synchronise on their own lock.
 */
public class RingBufferManager {

	private byte[] buffer;
	private int head = 0;
	private int count = 0;

	public RingBufferManager(int capacity) {
		buffer = new byte[capacity];
	}

	public int getDataCount() {
		return count;
	}

	/**
	 * The byte i places from the head, not consumed.
	 */
	public byte Index(int i) {
		return buffer[(head + i) % buffer.length];
	}

	/**
	 * Discards n bytes from the head.
	 */
	public void Clear(int n) {
		n = Math.min(n, count);
		head = (head + n) % buffer.length;
		count -= n;
	}

	/**
	 * Copies n bytes from the head into dst at off, without consuming them.
	 */
	public void ReadBuffer(byte[] dst, int off, int n) {
		for (int i = 0; i < n; i++) {
			dst[off + i] = Index(i);
		}
	}

	public void WriteBuffer(byte[] src, int off, int n) {
		for (int i = 0; i < n; i++) {
			buffer[(head + count + i) % buffer.length] = src[off + i];
		}
		count += n;
	}
}
