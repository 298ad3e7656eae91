package twslaunch.jutils;

import jutils.Log;

/**
 * Reports a state the code should never reach.
 */
public final class Checks {
	private Checks() {
	}

	public static void fail(String message) {
		Log.reportError(message);
	}
}
