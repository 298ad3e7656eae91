/*
 * Timer whose thread name goes through ThreadNames.format and which records that cancel was
 * called; the static helpers cancel a timer or task and ignore null.
 */
package jutils.async;

import java.util.Timer;
import java.util.TimerTask;

import twslaunch.jutils.ThreadNames;

public class NamedTimer extends Timer {

	private boolean cancelled;
	
	public boolean isCancelled() {
		return cancelled;
	}
	
	public NamedTimer(final String name) {
		super(ThreadNames.format(name));
	}
	
	public NamedTimer(final String name, final boolean daemon) {
		super(ThreadNames.format(name), daemon);
	}
	
	public static void cancelTimer(final Timer timer) {
		if (timer != null) {
			timer.cancel();
		}
	}
	
	public static void cancelTask(final TimerTask task) {
		if (task != null) {
			task.cancel();
		}
	}

	@Override
	public void cancel() {
		super.cancel();
		// Set after Timer.cancel returns, so isCancelled turns true only once the timer is
		// cancelled.
		cancelled = true;
	}

}
