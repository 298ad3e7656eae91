package veldaren.sidecar;

import java.awt.GraphicsDevice;
import java.awt.Window;

import javax.swing.Timer;

/**
 * Fades a window in (from transparent to opaque) or out (to transparent, then hidden) at one of
 * the fade speeds. Where the screen cannot draw translucent windows, the window is shown or hidden
 * at once.
 */
public class WindowFadeAnimation {

	private static final int STEP_MILLIS = 20;

	/** How long a fade takes. */
	public enum WindowFadeAnimationSpeed {
		SLOWEST(800), SLOW(500), NORMAL(300), FAST(200), FASTEST(100);

		private final int millis;

		WindowFadeAnimationSpeed(int millis) {
			this.millis = millis;
		}

		public int getMillis() {
			return millis;
		}
	}

	private final Window window;
	private final WindowFadeAnimationSpeed speed;
	private final boolean fadeIn;
	private Timer timer;

	public WindowFadeAnimation(Window window, WindowFadeAnimationSpeed speed, boolean fadeIn) {
		this.window = window;
		this.speed = speed;
		this.fadeIn = fadeIn;
	}

	public void start() {
		if (!canFade()) {
			window.setVisible(fadeIn);
			return;
		}
		final int steps = Math.max(1, speed.getMillis() / STEP_MILLIS);
		window.setOpacity(fadeIn ? 0f : 1f);
		if (fadeIn) {
			window.setVisible(true);
		}
		timer = new Timer(STEP_MILLIS, null);
		timer.addActionListener(new java.awt.event.ActionListener() {
			private int step;

			@Override
			public void actionPerformed(java.awt.event.ActionEvent e) {
				step++;
				float done = Math.min(1f, step / (float) steps);
				window.setOpacity(fadeIn ? done : 1f - done);
				if (step >= steps) {
					stop();
					if (!fadeIn) {
						window.setVisible(false);
						window.setOpacity(1f);
					}
				}
			}
		});
		timer.start();
	}

	public void stop() {
		if (timer != null) {
			timer.stop();
			timer = null;
		}
	}

	public boolean isRunning() {
		return timer != null && timer.isRunning();
	}

	private boolean canFade() {
		if (window.getGraphicsConfiguration() == null) {
			return false;
		}
		GraphicsDevice device = window.getGraphicsConfiguration().getDevice();
		return device.isWindowTranslucencySupported(GraphicsDevice.WindowTranslucency.TRANSLUCENT)
				&& (!(window instanceof java.awt.Frame) || ((java.awt.Frame) window).isUndecorated())
				&& (!(window instanceof java.awt.Dialog) || ((java.awt.Dialog) window).isUndecorated());
	}
}
