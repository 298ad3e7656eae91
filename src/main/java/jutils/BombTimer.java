package jutils;

import javax.swing.Timer;

/**
 * A watchdog: started when something is expected to happen, it runs its task once the delay has
 * passed unless it was defused first.
 */
public class BombTimer {

	private final String name;
	private final Timer timer;

	public BombTimer(String name, int delay, Runnable task) {
		this.name = name;
		timer = new Timer(delay, e -> {
			Log.debug("Timer went off: " + this.name);
			task.run();
		});
		timer.setRepeats(false);
	}

	/** Starts (or starts over) the delay. */
	public void arm() {
		timer.restart();
	}

	/** Stops the delay: the task does not run. */
	public void defuse() {
		timer.stop();
	}

	public boolean isArmed() {
		return timer.isRunning();
	}
}
