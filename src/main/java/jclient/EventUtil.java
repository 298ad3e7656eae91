package jclient;

import java.awt.Component;
import java.awt.event.MouseEvent;

/**
 * Copies events so that they can be forwarded to another component.
 */
public final class EventUtil
{
	private EventUtil() {
	}

	/**
	 * A copy of the mouse event at the point (x, y), with the same source, time, modifiers,
	 * clicks and button.
	 */
	public static MouseEvent copyMouseEvent(MouseEvent event, int x, int y) {
		return new MouseEvent((Component) event.getSource(), event.getID(), event.getWhen(), event.getModifiersEx(),
				x, y, event.getXOnScreen(), event.getYOnScreen(), event.getClickCount(), event.isPopupTrigger(),
				event.getButton());
	}
}
