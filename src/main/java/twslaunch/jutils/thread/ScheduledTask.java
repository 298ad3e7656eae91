package twslaunch.jutils.thread;

/**
 * Work scheduled to run once, which can still be cancelled.
 */
public final class ScheduledTask {
	private final ActivityTimer timer;

	private ScheduledTask(ActivityTimer timer) {
		this.timer = timer;
	}

	/** Runs the work once, delay ms from now. */
	public static ScheduledTask schedule(int delay, Runnable work) {
		return new ScheduledTask(ActivityTimer.schedule(delay, work));
	}

	public void cancel() {
		timer.stop();
	}
}
