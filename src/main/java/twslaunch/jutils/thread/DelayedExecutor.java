package twslaunch.jutils.thread;

/**
 * Runs work once, a delay (ms) from now.
 */
public final class DelayedExecutor {
	private DelayedExecutor() {
	}

	public static void runLater(int delay, Runnable work) {
		ActivityTimer.schedule(delay, work);
	}
}
