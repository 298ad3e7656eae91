package jutils.thread;

/** Makes the refresh timers of tables. */
public final class Timers {

	private Timers() {
	}

	public static RefreshTimer create(int delay, Runnable task) {
		return RefreshTimer.create(delay, task);
	}
}
