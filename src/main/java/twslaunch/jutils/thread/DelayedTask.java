package twslaunch.jutils.thread;

/**
 * Work that runs a delay after it was last scheduled: schedules close together give one run.
 */
public final class DelayedTask {
	private final ActivityTimer timer;

	private DelayedTask(ActivityTimer timer) {
		this.timer = timer;
	}

	public static DelayedTask create(int delay, Runnable work) {
		return new DelayedTask(ActivityTimer.create(delay, work));
	}

	public void schedule() {
		timer.start();
	}

	public void cancel() {
		timer.stop();
	}
}
