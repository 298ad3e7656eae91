package twslaunch.jconnection;

/**
 * The host to try first when reconnecting, and the port to use.
 */
public class HostPreference {
	private final String host;
	private final int port;

	public HostPreference(String host, int port) {
		this.host = host;
		this.port = port;
	}

	public String getHost() {
		return host;
	}

	public int getPort() {
		return port;
	}

	@Override
	public String toString() {
		return host + ":" + port;
	}
}
