/*
 * Wraps a repeating Swing timer whose ticks reach runIfActive through fire. The active flag,
 * guarded by this object's monitor, lets a tick already queued on the event thread be skipped
 * after cancelFrame.
 */
package jutils.thread;

import javax.swing.Timer;

/**
 * Runs task on event dispatch thread.
 * Fires repeatedly until cancelled
 */
public class SwingRepeatingTask implements AnimationDriver {
	private final Runnable task;
	private final Timer timer;
	private volatile boolean active = false;
	
	public SwingRepeatingTask(Runnable task, int millis) {
		super();
		this.task = task;
		timer = new Timer(millis, new TimerActionListener(this));
		timer.setRepeats(true);
		}

	@Override
	public void requestFrame() {
		// Stopping first makes each request restart the countdown from the initial delay.
		cancelFrame();
		synchronized (this) {
			active = true;
		}
		timer.start();
	}
	
	@Override
	public void cancelFrame() {
		synchronized (this) {
			active = false;
		}
		timer.stop();
	}
	
	
	private void runIfActive() {
		synchronized (this) {
			if (!active) {
				return;
			}
		}
		task.run();
	}

	static void fire(SwingRepeatingTask owner) {
		owner.runIfActive();
	}
}
