package veldaren;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A press anywhere else in the window closes the overlay.
 */
class WindowMouseAdapter extends MouseAdapter {

	final OverlayPanel panel;

	WindowMouseAdapter(OverlayPanel panel) {
		this.panel = panel;
	}

	@Override
	public void mousePressed(MouseEvent e) {
		panel.hideOverlay();
	}
}
