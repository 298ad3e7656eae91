package twslaunch.trader.common.url;

/**
 * Where a connection goes: host, port and whether it is secured.
 */
public class ConnectionUrl {
	private final String host;
	private final int port;
	private final boolean secure;

	public ConnectionUrl(String host, int port, boolean secure) {
		this.host = host;
		this.port = port;
		this.secure = secure;
	}

	public String getHost() {
		return host;
	}

	public int getPort() {
		return port;
	}

	public boolean isSecure() {
		return secure;
	}

	@Override
	public String toString() {
		return (secure ? "ssl://" : "tcp://") + host + ":" + port;
	}
}
