package veldaren;

import java.awt.event.MouseEvent;

/**
 * Shows a tool tip or popup for a mouse event routed to it.
 */
public interface ToolTipHandler {

	void onMouseEvent(MouseEvent evt);
}
