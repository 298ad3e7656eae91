package jutils.thread;

/** Runs its task on the event thread at most once per delay (see Pacer). */
public class ScheduledRunner extends Pacer {

	protected ScheduledRunner(int delay, Runnable task) {
		super(delay, task);
	}

	public static ScheduledRunner create(int delay, Runnable task) {
		return new ScheduledRunner(delay, task);
	}
}
