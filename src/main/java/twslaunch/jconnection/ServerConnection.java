package twslaunch.jconnection;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import jutils.Log;

/**
 * A socket connection to one of the brokerage's servers. The host and port come from the
 * settings: the system properties {@value #HOST_PROPERTY} and {@value #PORT_PROPERTY}, or the
 * values given to the constructor.
 */
public class ServerConnection {
	public static final String HOST_PROPERTY = "twslaunch.server.host";
	public static final String PORT_PROPERTY = "twslaunch.server.port";
	public static final int DEFAULT_PORT = 4000;
	private static final int CONNECT_TIMEOUT = 20000;

	private final String host;
	private final int port;
	private volatile Socket socket;

	public ServerConnection(String host, int port) {
		this.host = host;
		this.port = port;
	}

	/** The server that the settings name; localhost when they name none. */
	public static ServerConnection fromSettings() {
		String host = System.getProperty(HOST_PROPERTY, "localhost");
		int port = Integer.getInteger(PORT_PROPERTY, DEFAULT_PORT).intValue();
		return new ServerConnection(host, port);
	}

	public String getHost() {
		return host;
	}

	public int getPort() {
		return port;
	}

	/** Opens the socket, unless it is open already. */
	public synchronized Socket connect() throws IOException {
		if (socket == null || socket.isClosed()) {
			Socket s = new Socket();
			s.setTcpNoDelay(true);
			s.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT);
			socket = s;
			Log.info("Connected to " + this);
		}
		return socket;
	}

	/** The open socket; throws when the connection is not open. */
	public Socket getSocket() throws IOException {
		Socket s = socket;
		if (s == null || s.isClosed()) {
			throw new IOException("Not connected to " + this);
		}
		return s;
	}

	public boolean isConnected() {
		Socket s = socket;
		return s != null && s.isConnected() && !s.isClosed();
	}

	public synchronized void close() {
		if (socket != null) {
			try {
				socket.close();
			}
			catch (IOException e) {
				Log.debug("close failed", e);
			}
			socket = null;
		}
	}

	@Override
	public String toString() {
		return host + ":" + port;
	}
}
