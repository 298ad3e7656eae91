package jutils.thread;

import javax.swing.Timer;

/**
 * Runs a task on the event dispatch thread at most once per delay: schedule() asks for a run, and
 * however many times it is asked within the delay the task runs once when the delay is over.
 */
public class EdtThrottle {

	private final int delay;
	private final Runnable task;
	private final Timer timer;
	private volatile boolean destroyed;

	protected EdtThrottle(int delay, Runnable task) {
		this.delay = delay;
		this.task = task;
		this.timer = new Timer(delay, new PacerActionListener(this));
		this.timer.setRepeats(false);
	}

	public static EdtThrottle create(int delay, Runnable task) {
		return new EdtThrottle(delay, task);
	}

	static int getDelay(EdtThrottle p) {
		return p.delay;
	}

	static Runnable getTask(EdtThrottle p) {
		return p.task;
	}

	/** The timer went off: the task runs, unless the pacer was destroyed meanwhile. */
	static void onTimer(EdtThrottle p) {
		if (!p.destroyed) {
			new PacerRunnable(p).run();
		}
	}

	public void runTask() {
		task.run();
	}

	/** Asks for a run after the delay; asks while one is pending add nothing. */
	public void schedule() {
		if (!destroyed && !timer.isRunning()) {
			timer.start();
		}
	}

	/** Runs the task at once on the event thread, in place of a pending run. */
	public void trigger() {
		timer.stop();
		if (!destroyed) {
			jutils.Log.runOnUiThread(new PacerRunnable(this));
		}
	}

	/** Stops the pacer for good; a pending run is dropped. */
	public void destroy() {
		destroyed = true;
		timer.stop();
	}
}
