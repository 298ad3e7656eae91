package twslaunch.jutils;

/**
 * Reports a state the code should never reach.
 */
public final class Asserts {
	private Asserts() {
	}

	public static void fail(String message) {
		Checks.fail(message);
	}
}
