package jutils.thread;

/** Runs its task on the event thread at most once per delay (see Pacer). */
public class Throttler extends Pacer {

	protected Throttler(int delay, Runnable task) {
		super(delay, task);
	}

	public static Throttler create(int delay, Runnable task) {
		return new Throttler(delay, task);
	}
}
