package jutils.thread;

import javax.swing.Timer;

/** Runs a task on the event thread once the triggers have stopped for the delay. */
public class Debouncer {

	private final Timer timer;

	protected Debouncer(int delay, Runnable task) {
		timer = new Timer(delay, e -> task.run());
		timer.setRepeats(false);
	}

	public static Debouncer create(int delay, Runnable task) {
		return new Debouncer(delay, task);
	}

	/** Starts the delay over. */
	public void trigger() {
		timer.restart();
	}

	public void destroy() {
		timer.stop();
	}
}
