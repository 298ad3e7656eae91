package jutils;

import java.util.Timer;
import java.util.TimerTask;

import jutils.async.NamedTimer;

public class SuccessiveTask {

	private Timer timer;
	private final Runnable task;
	private TimerTask scheduled = null;
	private long delay;
	private boolean running = false;
	private boolean cancelled = false;
	private final String name;

	/**
	 * 
	 * @param name of this task
	 * @param task to execute
	 */
	public SuccessiveTask(String name, Runnable task) {
		this.name = name;
		this.task =task;
		timer = createTimer(); 
	}

	/**
	 * new timer of this task
	 * @return timer
	 */
	protected Timer createTimer() {
		return new NamedTimer(name, true);
	}
	
	/**
	 * cancels any pending run and schedules the task to run now,
	 * then again after each run with the given delay
	 * @param delay between successive runs
	 */
	public synchronized void schedule(long delay) {
		this.delay = delay;
		// cancelTask sets cancelled only when something was scheduled, so cancelled is cleared
		// afterwards to let the new chain keep rescheduling.
		cancelTask();
		this.cancelled = false;
		this.scheduled = new ReloadTask(this);

            try {
			    // the first run starts at once; the delay applies only between later runs.
			    timer.schedule(scheduled, 0);
            } catch (IllegalStateException ex) {
            	Log.error(" SuccesssiveTask - ",ex);
                timer = createTimer();
                timer.schedule(scheduled,0);
            }

	}
	
	/**
	 * cancels any pending job scheduled by this class
	 */
	public synchronized void cancelTask() {
        if (scheduled != null)
        {
            scheduled.cancel();
            scheduled = null;
            cancelled = true;
        }
	}

	/**
	 * check if the successive time is running
	 * @return boolean if successive timer is running
	 */
	public boolean isRunning() {
		return running;
	}
	
	/**
	 * returns boolean indicating if class is scheduled
	 * @return true if a task for this class is scheduled
	 */
	public synchronized boolean isScheduled() {
		return (scheduled!=null);
	}
	
	/**
	 * attempts to schedule the next timer task if the timer
	 * has not been canceled
	 */
	private synchronized void scheduleNext() {
        // after cancelTask no further run is queued.
        if (cancelled)
        {
            return;
        }
        scheduled = new ReloadTimerTask(this);
        timer.schedule(scheduled, delay);
	}
	
	/**
	 * runs the task assigned to this timer
	 */
	private void runTask() {
		TimerTask current;
		synchronized (this) {
			current = scheduled;
		}
		try {
			running = true;
			task.run();
		} catch (Exception e) {
			Log.warn(e);
		} finally {
			running = false;
		}
		synchronized (this) {
			// a schedule or cancel during this run has replaced the chain; leave it alone.
			if (scheduled != current) {
				return;
			}
			scheduled = null;
			// the next run is queued only after this one finishes, so runs never overlap and the delay
			// counts from the end of one run to the start of the next.
			scheduleNext();
		}
	}

	public void stop() {
		
		cancelTask();
		// schedule can still be called later; it replaces the cancelled timer through its catch.
		timer.cancel();
	}

	static void fire(SuccessiveTask successiveTask) {
		successiveTask.runTask();
	}
}
