package jclient;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * Converts points of mouse events.
 */
public final class MousePoints
{
	private MousePoints() {
	}

	/**
	 * The screen location of the point (x, y) given in the coordinates of the event's component.
	 */
	public static Point screenPoint(MouseEvent event, int x, int y) {
		Point point = new Point(x, y);
		SwingUtilities.convertPointToScreen(point, (Component) event.getSource());
		return point;
	}
}
