package jutils.thread;

/**
 * Runs a task on the event dispatch thread at most once per delay, however often it is asked;
 * the base of the program's named throttles and refresh timers.
 */
public class Pacer {

	private final EdtThrottle pacer;

	protected Pacer(int delay, Runnable task) {
		pacer = EdtThrottle.create(delay, task);
	}

	/** Asks for a run after the delay; asks while one is pending add nothing. */
	public void trigger() { pacer.schedule(); }
	public void schedule() { pacer.schedule(); }
	public void request() { pacer.schedule(); }

	/** Stops for good; a pending run is dropped. */
	public void destroy() { pacer.destroy(); }
}
