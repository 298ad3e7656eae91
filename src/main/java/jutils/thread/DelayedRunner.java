package jutils.thread;

/** Runs a task on the event thread at most once per delay, however often it is triggered. */
public class DelayedRunner {

	private final EdtThrottle pacer;

	protected DelayedRunner(int delay, Runnable task) {
		pacer = EdtThrottle.create(delay, task);
	}

	public static DelayedRunner create(int delay, Runnable task) {
		return new DelayedRunner(delay, task);
	}

	/** Asks for a run after the delay. */
	public void trigger() {
		pacer.schedule();
	}

	public void destroy() {
		pacer.destroy();
	}
}
