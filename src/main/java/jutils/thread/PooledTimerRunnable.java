package jutils.thread;

import jutils.StopWatch;
import twslaunch.jutils.thread.ActivityTimer;
import twslaunch.jutils.thread.AsyncTaskBase;

/**
 * Runs the task directly on the first start and whenever starts are further apart
 * than the limit; otherwise only restarts the stopwatch and schedules the task.
 */
public class PooledTimerRunnable extends AsyncTaskBase {
	private StopWatch buffer;

	private PooledTimerRunnable(Runnable r, int delay, boolean run, final int period) {
		super(r, delay, run, period);
	}

	@Override
	public void start() {
		if (buffer == null) {
			buffer = StopWatch.start();
			execute();
			return;
		}
		
		// Starts further apart than twice the interval run at once, e.g. interval 200 ms gives a
		// 400 ms limit.
		if (buffer.elapsed() > getLimit()) {
			buffer.restart();
			execute();
			return;
		}
		
		buffer.restart();
		super.start();
	}

	private int getLimit() {
		return 2 * getTiming().getInterval();
	}
	
	public static ActivityTimer create(int period, final Runnable r) {
		// The period is passed as the delay, with no repetition.
		return new PooledTimerRunnable(r, period, false, -1);
	}

}
