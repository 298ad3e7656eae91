package twslaunch.jutils;

import jutils.Log;

/**
 * Warnings about the data.
 */
public final class WarningLog {
	private WarningLog() {
	}

	public static void log(String message) {
		Log.warn(message);
	}
}
