/*
 * Mouse wheel listener that converts the pointer position into table coordinates and sends a
 * synthetic mouse-moved event to the shared ToolTipManager, so the tool tip follows the row under
 * the pointer after scrolling.
 */
package feature.rss.newswire;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;

class ToolTipWheelListener implements MouseWheelListener {

	final BaseNewsWireTablePanel panel;

	ToolTipWheelListener(BaseNewsWireTablePanel panel) {
		this.panel = panel;
		super();
	}

	@Override
	public void mouseWheelMoved(MouseWheelEvent e) {
		Point convertPoint = SwingUtilities.convertPoint((Component) e.getSource(), e.getPoint(),
				BaseNewsWireTablePanel.getTable(panel));
		// 503 is MouseEvent.MOUSE_MOVED; the event has no modifiers, a click count of 0 and no
		// popup trigger.
		MouseEvent mouseEvent = new MouseEvent(BaseNewsWireTablePanel.getTable(panel), 503, e.getWhen(), 0,
				convertPoint.x, convertPoint.y, 0, false);
		ToolTipManager.sharedInstance().mouseMoved(mouseEvent);
	}
}
