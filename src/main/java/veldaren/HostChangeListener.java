package veldaren;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Hides an overlay at once when the component hierarchy around it changes, such as when its
 * anchor moves to another window.
 */
class HostChangeListener implements ChangeListener {

	final OverlayPanel panel;

	HostChangeListener(OverlayPanel panel) {
		this.panel = panel;
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		if (panel.isVisible()) {
			panel.resetState();
		}
	}
}
