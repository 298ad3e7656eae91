package veldaren;

import java.awt.Component;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.SwingUtilities;

/**
 * Closes the overlay when the focus leaves it for a component outside it.
 */
class OverlayFocusAdapter extends FocusAdapter {

	final OverlayPanel panel;

	OverlayFocusAdapter(OverlayPanel panel) {
		this.panel = panel;
	}

	@Override
	public void focusLost(FocusEvent e) {
		final Component to = e.getOppositeComponent();
		if (to != null && !SwingUtilities.isDescendingFrom(to, panel)) {
			panel.hideOverlay();
		}
	}
}
