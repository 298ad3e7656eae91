package veldaren.plaf;

import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * Lets the user move a window by dragging its toolbar, as with a title bar.
 */
public class ToolbarMouseListener extends MouseAdapter {

	private Point pressOnScreen;
	private Point windowAtPress;

	@Override
	public void mousePressed(MouseEvent e) {
		final Window w = SwingUtilities.getWindowAncestor(e.getComponent());
		if (w != null && SwingUtilities.isLeftMouseButton(e)) {
			pressOnScreen = e.getLocationOnScreen();
			windowAtPress = w.getLocation();
		}
	}

	@Override
	public void mouseDragged(MouseEvent e) {
		if (pressOnScreen == null) {
			return;
		}
		final Window w = SwingUtilities.getWindowAncestor(e.getComponent());
		if (w != null) {
			final Point now = e.getLocationOnScreen();
			w.setLocation(windowAtPress.x + now.x - pressOnScreen.x, windowAtPress.y + now.y - pressOnScreen.y);
		}
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		pressOnScreen = null;
		windowAtPress = null;
	}

	@Override
	public void mouseMoved(MouseEvent e) {
		pressOnScreen = null;
	}
}
