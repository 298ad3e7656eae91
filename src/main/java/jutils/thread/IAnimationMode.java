package jutils.thread;

/** How animation frames are driven. THREAD: the shared animation timer thread steps the animation on the event thread. */
public enum IAnimationMode {
	THREAD;

	/** A driver that runs the ticker on the event thread every interval until its frame is cancelled. */
	public AnimationDriver create(Runnable ticker, int interval) {
		return new PeriodicRunner(ticker, interval);
	}
}
