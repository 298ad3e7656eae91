package jutils.thread;

import java.util.Timer;
import java.util.TimerTask;

import javax.swing.SwingUtilities;

import jutils.async.NamedTimer;

/**
 * Runs a task on the event dispatch thread delay ms after trigger(), once however often it is
 * triggered meanwhile. The waiting is done on getTimer(), by default one timer shared by all.
 */
public class DebouncedTask {

	private static Timer defaultTimer;

	private final Runnable task;
	private final int delayMs;
	private TimerTask pending;

	protected DebouncedTask(Runnable task, int delayMs) {
		this.task = task;
		this.delayMs = delayMs;
	}

	/** Asks for a run; asks while one is pending add nothing. */
	public synchronized void trigger() {
		if (pending == null) {
			pending = new RepeatTask(this, null);
			getTimer().schedule(pending, delayMs);
		}
	}

	/** Drops a pending run. */
	public synchronized void cancel() {
		if (pending != null) {
			pending.cancel();
			pending = null;
		}
	}

	protected Timer getTimer() {
		return getDefaultTimer();
	}

	protected static synchronized Timer getDefaultTimer() {
		if (defaultTimer == null) {
			defaultTimer = new NamedTimer("UIThreadPacer", true);
		}
		return defaultTimer;
	}

	/** The timer fired: the task goes to the event dispatch thread, and a new trigger counts again. */
	static void invokeTimer(DebouncedTask owner) {
		synchronized (owner) {
			owner.pending = null;
		}
		SwingUtilities.invokeLater(new RunPacer(owner));
	}

	static void invokeTask(DebouncedTask owner) {
		owner.task.run();
	}
}
