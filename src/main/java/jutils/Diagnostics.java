package jutils;

/** Reports of unexpected states, with the stack where they were seen. */
public final class Diagnostics {

	private Diagnostics() {
	}

	public static void report(String msg) {
		Log.reportError(msg);
	}
}
