package veldaren;

import java.awt.event.MouseEvent;

/**
 * Shows a tool tip or popup for a mouse event routed to it. An implementation overrides one of
 * the two methods; each by default hands on to the other.
 */
public interface ToolTipHandler {

	default void onMouseEvent(MouseEvent evt) {
		show(evt);
	}

	default void show(MouseEvent event) {
		onMouseEvent(event);
	}
}
