package twslaunch.jutils;

import jutils.Log;

/**
 * The log of the code that runs hosted by a server.
 */
public final class ServerLog {
	private ServerLog() {
	}

	public static void warn(String message) {
		Log.warn("[server] " + message);
	}
}
