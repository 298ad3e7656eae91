package jutils.thread;

/** Runs its task on the event thread at most once per delay (see Pacer). */
public class ThrottledTask extends Pacer {

	protected ThrottledTask(int delay, Runnable task) {
		super(delay, task);
	}

	public static ThrottledTask create(int delay, Runnable task) {
		return new ThrottledTask(delay, task);
	}
}
