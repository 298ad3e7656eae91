package twslaunch.iserver;

import java.util.TimeZone;

/**
 * Facts about the brokerage's servers: they keep their days in New York time.
 */
public final class ServerInfo {
	public static final TimeZone TIME_ZONE = TimeZone.getTimeZone("America/New_York");

	private ServerInfo() {
	}
}
