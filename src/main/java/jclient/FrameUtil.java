package jclient;

import java.awt.Frame;

import javax.swing.Timer;

/**
 * Frame helpers.
 */
public final class FrameUtil
{
	private FrameUtil() {
	}

	/**
	 * Sets the frame's state once the delay (in milliseconds) has passed, so that a window system
	 * still busy with the frame does not undo it.
	 */
	public static void setExtendedState(Frame frame, int state, int delay) {
		Timer timer = new Timer(delay, e -> frame.setExtendedState(state));
		timer.setRepeats(false);
		timer.start();
	}
}
