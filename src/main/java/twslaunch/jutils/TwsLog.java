package twslaunch.jutils;

import jutils.Log;

/**
 * The application's log.
 */
public final class TwsLog {
	private TwsLog() {
	}

	public static void error(String message) {
		Log.error(message);
	}
}
