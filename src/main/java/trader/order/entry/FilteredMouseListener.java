/*
 * Wraps a mouse listener so a combo popup can take item clicks first. On mouse release the popup's
 * handleItemClick is asked, and when it returns true the wrapped listener never sees that release.
 * Every other mouse event passes straight through to the wrapped listener.
 */
package trader.order.entry;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

class FilteredMouseListener implements MouseListener {

	final ComboBoxPopup filter;
	final MouseListener listener;

	FilteredMouseListener(ComboBoxPopup filter, MouseListener listener) {
		this.filter = filter;
		this.listener = listener;
	}

	public void mouseReleased(MouseEvent event) {
		if (filter.handleItemClick( event )) return;

		listener.mouseReleased( event );
	}

	public void mouseClicked(MouseEvent event) {
		listener.mouseClicked(event);
	}

	public void mouseExited(MouseEvent event) {
		listener.mouseExited(event);
	}

	public void mouseEntered(MouseEvent event) {
		listener.mouseEntered(event);
	}

	public void mousePressed(MouseEvent event) {
		listener.mousePressed(event);
	}

}
