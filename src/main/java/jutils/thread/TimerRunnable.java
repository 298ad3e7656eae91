/*
 * Schedules a Runnable on a java.util.Timer, either once after a delay or repeatedly with a
 * period. In server mode the factories use the server context's timer. Otherwise they use one
 * lazily created shared timer, and newInstance accepts any Timer. Each scheduling makes a fresh
 * task because a cancelled TimerTask cannot be rescheduled, and start and setDelay cancel the
 * current task first.
 */
package jutils.thread;

import java.util.Timer;
import java.util.TimerTask;

import jutils.Log;
import jutils.async.NamedTimer;
import twslaunch.iserver.ServerContext;
import twslaunch.jutils.thread.ActivityTimer;

public class TimerRunnable extends ActivityTimer {
	private static Timer sharedTimer = null;
	private final Timer timer;
	private final Runnable runnable;
	private int delay;
	private int period;
	private volatile boolean scheduled;
	private volatile boolean paused;
	private TimerTask task;

	public static ActivityTimer create(Runnable r) {
		return createDelayed(100, r);
	}

	public static ActivityTimer createWithPeriod(
			int delay, int period, Runnable r) {
		return createTask(delay, false, period, r);
	}

	/** Use when TimerRunnable is used to run every so often */
	public static ActivityTimer createRepeating(int period, Runnable r) {
		return createTask(100, false, period, r);
	}

	/** Use when TimerRunnable is used to delay running */
	public static ActivityTimer createDelayed(int delay, Runnable r) {
		// A period of -1 means one-shot, and run false means nothing is scheduled until start.
		return createTask(delay, false, -1, r);
	}

	public static ActivityTimer createImmediate(int delay, Runnable r) {
		// With run true, the constructor schedules the task immediately.
		return createTask(delay, true, -1, r);
	}

	public static ActivityTimer createTask(int delay, boolean run, final int period, final Runnable r) {
		if (ServerContext.getInstance().isServer()) {
			return ServerContext.getInstance().createTimer(r, delay, run, period);
		}
		return newInstance(delay, run, period, r, getSharedTimer());
	}

	public static ActivityTimer newInstance(int delay, boolean run, final int period, final Runnable r, Timer timer) {
		return new TimerRunnable(r, delay, run, period, timer);
	}

	private static synchronized Timer getSharedTimer() {
		if (sharedTimer == null) {
			sharedTimer = new NamedTimer("AWTThreadSnoozer");
		}
		return sharedTimer;
	}

	public static synchronized void stopSharedTimer() {
		if (sharedTimer != null) {
			sharedTimer.cancel();
		}
		
		// Instances already built keep the cancelled timer, and scheduling on it throws
		// IllegalStateException. The next factory call creates a new timer.
		sharedTimer = null;
	}

	protected Runnable getRunnable() {
		return runnable;
	}

	protected TimerRunnable(final Runnable r, int delay, boolean run, final int period, Timer timer) {
		this.runnable = r;
		this.delay = delay;
		this.period = period;
		this.timer = timer;
		// scheduled starts true only for a positive period.
		this.scheduled = this.period > 0;
		if (run) {
			scheduleTask();
		}
	}

	private void scheduleTask() {
		task = createTimerTask();

		if (period > 0) {
			// This is fixed-delay repetition: with delay 100 and period 1000, the first run is
			// near 100 ms and later runs follow about 1000 ms apart.
			timer.schedule(task, delay, period);
		}
		else {
			timer.schedule(task, delay);
		}
	}
	
	private TimerTask createTimerTask() {
		return new DelayedRunTask(this);
	}

	@Override
	public void execute() {
		try {
			// This runs on the calling thread. RuntimeExceptions are logged, but Errors propagate.
			runnable.run();
		}
		catch (RuntimeException e) {
			Log.error("Unexpected error in " + getClass().getName() + " with " + runnable, e);
		}
	}

	@Override
	public synchronized void start() {
		// Cancelling first keeps at most one task outstanding, so repeated starts debounce. For
		// example, starting every 50 ms with delay 100 runs only once the starts stop for 100 ms.
		stop();
		
		paused = false;
		scheduleTask();
	}

	@Override
	public void setRepeats(boolean enabled) {
		// Only changes state for the next scheduleTask() and does not reschedule a running task.
		if (scheduled == enabled) {
			return;
		}
		
		if (!enabled) {
			scheduled = false;
		}
		else {
			scheduled = true;
			if (period <= 0) {
				// With no period, the delay becomes the period, so delay 200 and period -1 give
				// period 200.
				period = delay;
			}
		}
	}
	
	@Override
	public synchronized void stop() {
		if (task != null) {
			// cancel does not interrupt a run already in progress.
			task.cancel();
			task = null;
		}
	}

	@Override
	public void setTimeout(int delay, int timeoutAt) {
	}
	
	@Override
	public void setDelay(int delay) {
		// One value sets both delay and period, so a positive value makes the timer repeat and
		// zero or less makes it one-shot. It reschedules even if the timer was never started.
		period = delay;
		this.delay = delay;
		scheduled = period > 0;
		
		stop();
		scheduleTask();
	}

	static boolean isScheduled(TimerRunnable timerRunnable) {
		return timerRunnable.scheduled;
	}

	static void setScheduled(TimerRunnable timerRunnable, boolean scheduled) {
		timerRunnable.scheduled = scheduled;
	}

	static boolean isPaused(TimerRunnable timerRunnable) {
		return timerRunnable.paused;
	}

	static boolean setPaused(TimerRunnable timerRunnable, boolean paused) {
		timerRunnable.paused = paused;
		// Returns its argument unchanged.
		return paused;
	}
}
