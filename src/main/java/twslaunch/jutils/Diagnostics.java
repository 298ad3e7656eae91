package twslaunch.jutils;

import jutils.Log;

/**
 * Reports an inconsistency found in the data, to be looked into.
 */
public final class Diagnostics {
	private Diagnostics() {
	}

	public static void report(String message) {
		Log.warn("Diagnostics: " + message);
	}
}
