package jutils.pattern;

/** A task that does nothing, for callers that must hand on a task but have no work. */
public final class NoOpRunnable implements Runnable {

	public static final NoOpRunnable INSTANCE = new NoOpRunnable();

	private NoOpRunnable() {
	}

	@Override
	public void run() {
		// nothing to do, by design: this is the empty task
	}
}
