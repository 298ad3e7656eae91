package twslaunch.jutils.thread;

import jutils.thread.TimerRunnable;

/**
 * A task on the shared timer that knows its timing: the interval between a start and its run.
 */
public abstract class AsyncTaskBase extends ActivityTimer {
	private final ActivityTimer timer;
	private final Timing timing;

	protected AsyncTaskBase(Runnable r, int delay, boolean run, int period) {
		this.timing = new Timing(delay);
		this.timer = TimerRunnable.createTask(delay, run, period, r);
	}

	protected Timing getTiming() {
		return timing;
	}

	@Override
	public void execute() {
		timer.execute();
	}

	@Override
	public void start() {
		timer.start();
	}

	@Override
	public void stop() {
		timer.stop();
	}

	@Override
	public void setRepeats(boolean enabled) {
		timer.setRepeats(enabled);
	}

	@Override
	public void setTimeout(int delay, int timeoutAt) {
		timer.setTimeout(delay, timeoutAt);
	}

	@Override
	public void setDelay(int delay) {
		timing.interval = delay;
		timer.setDelay(delay);
	}

	/** The interval of a task, in ms. */
	public static class Timing {
		private int interval;

		Timing(int interval) {
			this.interval = interval;
		}

		public int getInterval() {
			return interval;
		}
	}
}
