package twslaunch.jconnection;

import java.io.IOException;
import java.io.InputStream;

import jutils.Log;

/**
 * The reader thread of a connection: it reads the incoming stream into its packet and has the
 * subclass take the complete messages off it ({@link #readLoop()}), until the stream ends or the
 * thread is interrupted.
 */
public abstract class Connection extends Thread {
	private final int readerId;
	private final Packet packet;
	private volatile InputStream input;

	public Connection(int readerId, String name, Packet packet) {
		super(name);
		this.readerId = readerId;
		this.packet = packet;
		setDaemon(true);
	}

	/** Processes the complete messages in the packet, leaving a partial one for the next read. */
	public abstract void readLoop();

	public Packet getPacket() {
		return packet;
	}

	public int getReaderId() {
		return readerId;
	}

	/** The context of the messages read: the reader's id, which becomes their session id. */
	public Object getContext() {
		return Integer.valueOf(readerId);
	}

	/** The stream to read from; must be set before the thread starts. */
	public void setInput(InputStream input) {
		this.input = input;
	}

	/** Sets the input to the connection's socket and starts reading. */
	public void start(ServerConnection connection) throws IOException {
		setInput(connection.getSocket().getInputStream());
		start();
	}

	@Override
	public void run() {
		InputStream in = input;
		if (in == null) {
			Log.warning(getName() + ": no input to read");
			return;
		}
		try {
			while (!isInterrupted()) {
				if (packet.read(in) < 0) {
					onClosed(null);
					return;
				}
				readLoop();
			}
		}
		catch (IOException e) {
			if (!isInterrupted()) {
				onClosed(e);
			}
		}
	}

	/** The stream ended (e is null) or failed; derived classes may override. */
	protected void onClosed(IOException e) {
		Log.info(getName() + ": connection closed" + (e == null ? "" : " - " + e));
	}

	/** Stops reading and closes the input. */
	public void close() {
		interrupt();
		InputStream in = input;
		if (in != null) {
			try {
				in.close();
			}
			catch (IOException e) {
				Log.debug("close failed", e);
			}
		}
	}
}
