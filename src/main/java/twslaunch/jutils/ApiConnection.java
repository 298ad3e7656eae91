package twslaunch.jutils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/**
 * An HTTP connection to one address of the brokerage's web services.
 */
public class ApiConnection {
	private static final int TIMEOUT = 30000;

	private final String url;

	public ApiConnection(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}

	/** Opens a new connection to the address. */
	public HttpURLConnection openConnection() throws IOException {
		URLConnection c = new URL(url).openConnection();
		if (!(c instanceof HttpURLConnection)) {
			throw new IOException("Not an HTTP address: " + url);
		}
		c.setConnectTimeout(TIMEOUT);
		c.setReadTimeout(TIMEOUT);
		return (HttpURLConnection) c;
	}

	public HttpURLConnection open() throws IOException {
		return openConnection();
	}

	@Override
	public String toString() {
		return url;
	}
}
