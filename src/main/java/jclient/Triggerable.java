package jclient;

/**
 * Something that a trigger manager fires on each tick while it runs, such as a blinking button.
 * A one-shot triggerable fires once; the others fire until stopped.
 */
public abstract class Triggerable
{
	private volatile boolean running;
	private boolean on;

	public abstract boolean isOneShot();

	/**
	 * Called on each tick while the triggerable runs.
	 */
	public abstract void onTrigger();

	public void start() {
		running = true;
	}

	public void stop() {
		running = false;
	}

	public boolean isRunning() {
		return running;
	}

	/**
	 * Flips the on/off state (a blink) and returns the new state: on for the first call, off for
	 * the next, and so on.
	 */
	protected boolean toggle() {
		on = !on;
		return on;
	}
}
