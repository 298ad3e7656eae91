package twslaunch.jconnection;

/**
 * One server end point, host and port, as the host probe keeps them.
 */
public class NewsSection {
	private final String host;
	private final int port;

	public NewsSection(String host, int port) {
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
	public boolean equals(Object o) {
		return o instanceof NewsSection && ((NewsSection) o).port == port && java.util.Objects.equals(((NewsSection) o).host, host);
	}

	@Override
	public int hashCode() {
		return java.util.Objects.hash(host, Integer.valueOf(port));
	}

	@Override
	public String toString() {
		return host + ":" + port;
	}
}
