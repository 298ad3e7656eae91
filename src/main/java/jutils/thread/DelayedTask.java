package jutils.thread;

import javax.swing.Timer;

/**
 * Runs a task on the event dispatch thread once a delay has passed since the last start() or
 * restart(): a burst of restarts runs the task once, after the burst.
 */
public class DelayedTask {

	private final Timer timer;

	protected DelayedTask(int delay, Runnable task) {
		timer = new Timer(delay, e -> task.run());
		timer.setRepeats(false);
	}

	public static DelayedTask create(int delay, Runnable task) {
		return new DelayedTask(delay, task);
	}

	/** Starts the delay unless it is already running. */
	public void start() {
		if (!timer.isRunning()) {
			timer.start();
		}
	}

	/** Starts the delay over. */
	public void restart() {
		timer.restart();
	}

	/** Drops a pending run. */
	public void stop() {
		timer.stop();
	}

	public void destroy() {
		timer.stop();
	}
}
