package veldaren;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Reports each step of a mouse drag to a callback, as the distance moved since the previous step.
 */
public class DragMotionListener extends MouseMotionAdapter {

	private final PointCallback callback;
	private Point last;

	public DragMotionListener(PointCallback callback) {
		this.callback = callback;
	}

	@Override
	public void mouseDragged(MouseEvent e) {
		final Point now = e.getLocationOnScreen();
		if (last != null) {
			callback.onPoint(new Point(now.x - last.x, now.y - last.y));
		}
		last = now;
	}

	/** A move without a button pressed ends the drag. */
	@Override
	public void mouseMoved(MouseEvent e) {
		last = null;
	}
}
