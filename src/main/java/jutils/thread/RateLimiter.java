package jutils.thread;

/** Runs its task on the event thread at most once per delay (see Pacer). */
public class RateLimiter extends Pacer {

	protected RateLimiter(int delay, Runnable task) {
		super(delay, task);
	}

	public static RateLimiter create(int delay, Runnable task) {
		return new RateLimiter(delay, task);
	}
}
