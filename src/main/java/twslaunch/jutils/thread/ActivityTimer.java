package twslaunch.jutils.thread;

import jutils.thread.TimerRunnable;

/**
 * A task that runs later, once or over and over, on a timer. The factories hand out
 * jutils.thread.TimerRunnable; start() schedules the task, stop() cancels what is pending.
 */
public abstract class ActivityTimer {

	/** Runs the task now, on the calling thread. */
	public abstract void execute();

	/** Schedules the task, cancelling any run still pending. */
	public abstract void start();

	/** Cancels the pending run. */
	public abstract void stop();

	public abstract void setRepeats(boolean enabled);

	public abstract void setTimeout(int delay, int timeoutAt);

	/** Sets the delay and the period and schedules the task again. */
	public abstract void setDelay(int delay);

	/** A timer that runs r once, delay ms after each start(). */
	public static ActivityTimer create(int delay, Runnable r) {
		return TimerRunnable.createDelayed(delay, r);
	}

	public static ActivityTimer create(Runnable r) {
		return TimerRunnable.create(r);
	}

	/** Runs r once, delay ms from now; the timer returned can still cancel it. */
	public static ActivityTimer schedule(int delay, Runnable r) {
		return TimerRunnable.createImmediate(delay, r);
	}

	public static ActivityTimer start(int delay, Runnable r) {
		return schedule(delay, r);
	}

	/** Runs r once on the event thread, delay ms from now: its callers hand it Swing work. */
	public static void runLater(int delay, Runnable r) {
		schedule(delay, () -> javax.swing.SwingUtilities.invokeLater(r));
	}

	public static void runDelayed(int delay, Runnable r) {
		runLater(delay, r);
	}

	/** A timer that runs r every delay ms once start() is called. */
	public static ActivityTimer createRepeating(int delay, Runnable r) {
		return TimerRunnable.createRepeating(delay, r);
	}

	/** Runs r once, delay ms from now, as schedule does. */
	public static ActivityTimer createOnce(int delay, Runnable r) {
		return schedule(delay, r);
	}

	public void restart() {
		start();
	}

	public void cancel() {
		stop();
	}

	public void schedule() {
		start();
	}

	/** Schedules the task again after the given delay. */
	public void schedule(int delay) {
		setDelay(delay);
	}

	/** Asks for a run: schedules the task, so that requests close together give one run. */
	public void request() {
		start();
	}

	public void tick() {
		start();
	}

	/** Runs what is pending now instead of when the timer fires. */
	public void flush() {
		stop();
		execute();
	}

	public void fire() {
		execute();
	}

	/** An inactive timer has nothing pending. */
	public void setActive(boolean active) {
		if (!active) {
			stop();
		}
	}
}
