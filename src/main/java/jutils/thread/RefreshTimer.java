package jutils.thread;

/** Runs its task on the event thread at most once per delay (see Pacer). */
public class RefreshTimer extends Pacer {

	protected RefreshTimer(int delay, Runnable task) {
		super(delay, task);
	}

	public static RefreshTimer create(int delay, Runnable task) {
		return new RefreshTimer(delay, task);
	}
}
