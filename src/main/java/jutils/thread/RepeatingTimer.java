package jutils.thread;

import javax.swing.Timer;

/** Runs a task on the event thread every period, from creation until stopped. */
public class RepeatingTimer {

	private final Timer timer;

	private RepeatingTimer(int period, Runnable task) {
		timer = new Timer(period, e -> task.run());
		timer.setRepeats(true);
	}

	public static RepeatingTimer create(int period, Runnable task) {
		RepeatingTimer t = new RepeatingTimer(period, task);
		t.timer.start();
		return t;
	}

	public void stop() {
		timer.stop();
	}
}
