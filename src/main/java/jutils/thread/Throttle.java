package jutils.thread;

/** Runs its task on the event thread at most once per delay (see Pacer). */
public class Throttle extends Pacer {

	protected Throttle(int delay, Runnable task) {
		super(delay, task);
	}

	public static Throttle create(int delay, Runnable task) {
		return new Throttle(delay, task);
	}
}
