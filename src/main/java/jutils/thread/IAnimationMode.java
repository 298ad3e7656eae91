package jutils.thread;

import javax.swing.Timer;

/** How animation frames are driven. THREAD: a Swing timer steps the animation on the event thread. */
public enum IAnimationMode {
	THREAD;

	/** A driver that runs the ticker once, the interval after each request. */
	public AnimationDriver create(Runnable ticker, int interval) {
		Timer timer = new Timer(Math.max(1, interval), e -> ticker.run());
		timer.setRepeats(false);
		return new AnimationDriver() {
			@Override
			public void requestFrame() {
				if (!timer.isRunning()) {
					timer.start();
				}
			}

			@Override
			public void cancelFrame() {
				timer.stop();
			}
		};
	}
}
