package twslaunch.jconnection;

import java.io.IOException;
import java.io.InputStream;

/**
 * The bytes read from a connection that are not yet processed. Messages are taken from the front
 * ({@link #consume(int)}); bytes read off the stream are added at the back ({@link #read(InputStream)}).
 * A message starts with the header "8=type SOH 9=length SOH", an optional SOH in front of it.
 */
public class Packet {
	private static final byte SOH = 1;
	private static final int MIN_CAPACITY = 8192;

	private final String name;
	private byte[] buffer;
	private int available;

	/** A packet holding the first len bytes of buf. */
	public Packet(String name, byte[] buf, int len) {
		this.name = name;
		this.buffer = buf;
		this.available = Math.min(len, buf.length);
	}

	/** An empty packet to read into. */
	public Packet(String name) {
		this(name, new byte[MIN_CAPACITY], 0);
	}

	public String getName() {
		return name;
	}

	/** The buffer; its first {@link #getAvailable()} bytes are valid. */
	public synchronized byte[] getBuffer() {
		return buffer;
	}

	public synchronized int getAvailable() {
		return available;
	}

	/** Drops the first count bytes, moving the rest to the front. */
	public synchronized void consume(int count) {
		int n = Math.max(0, Math.min(count, available));
		System.arraycopy(buffer, n, buffer, 0, available - n);
		available -= n;
	}

	/**
	 * The index just past the SOH that ends the body length field (the second field of the
	 * header), or 0 while the header is not complete.
	 */
	public synchronized int findHeaderEnd() {
		int start = available > 0 && buffer[0] == SOH ? 1 : 0;
		int fields = 0;
		for (int i = start; i < available; i++) {
			if (buffer[i] == SOH && ++fields == 2) {
				return i + 1;
			}
		}
		return 0;
	}

	/**
	 * Reads what the stream has (blocking for at least one byte) to the back of the buffer,
	 * which grows when full. Returns the count read, -1 at the end of the stream.
	 */
	public int read(InputStream in) throws IOException {
		byte[] target;
		int offset;
		synchronized (this) {
			if (available == buffer.length) {
				byte[] larger = new byte[Math.max(MIN_CAPACITY, buffer.length * 2)];
				System.arraycopy(buffer, 0, larger, 0, available);
				buffer = larger;
			}
			target = buffer;
			offset = available;
		}
		int n = in.read(target, offset, target.length - offset);
		if (n > 0) {
			synchronized (this) {
				available += n;
			}
		}
		return n;
	}

	@Override
	public String toString() {
		return name + "[" + available + "]";
	}
}
