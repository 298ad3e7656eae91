package twslaunch.jutils;

import jutils.Log;

/**
 * Text helpers of the launcher.
 */
public final class StringSupport {
	private StringSupport() {
	}

	public static boolean isNotEmpty(String s) {
		return s != null && s.length() > 0;
	}

	/** Logs an error that the user's action ran into. */
	public static void reportError(String message) {
		Log.error(message);
	}
}
