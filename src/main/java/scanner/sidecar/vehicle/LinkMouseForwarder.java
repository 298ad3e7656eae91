package scanner.sidecar.vehicle;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * Hands the mouse presses and releases on the link text of a contracts filter panel on to the
 * panel, so that the panel's own mouse handling (its popup) sees them as on the panel.
 */
class LinkMouseForwarder extends MouseAdapter {
	private final ContractsFilterPanel panel;

	LinkMouseForwarder(ContractsFilterPanel panel) {
		this.panel = panel;
	}

	@Override
	public void mousePressed(MouseEvent e) {
		forward(e);
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		forward(e);
	}

	private void forward(MouseEvent e) {
		if (e.isPopupTrigger()) {
			panel.dispatchEvent(SwingUtilities.convertMouseEvent((Component) e.getSource(), e, panel));
		}
	}
}
