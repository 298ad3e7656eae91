package twslaunch.jutils;

import jutils.Log;

/**
 * Trace output, at the debug level of the log.
 */
public final class Trace {
	private Trace() {
	}

	public static void log(String message) {
		Log.debug(message);
	}
}
