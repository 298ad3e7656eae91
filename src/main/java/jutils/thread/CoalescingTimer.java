package jutils.thread;

/** Runs its task on the event thread at most once per delay (see Pacer). */
public class CoalescingTimer extends Pacer {

	protected CoalescingTimer(int delay, Runnable task) {
		super(delay, task);
	}

	public static CoalescingTimer create(int delay, Runnable task) {
		return new CoalescingTimer(delay, task);
	}
}
