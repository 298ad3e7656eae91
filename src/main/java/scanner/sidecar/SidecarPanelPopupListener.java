/*
 * Shows the given themed popup menu at the mouse point when a mouse release is the popup trigger,
 * and consumes that event.
 */
package scanner.sidecar;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import pelbetec.ThemedPopupMenu;

class SidecarPanelPopupListener extends MouseAdapter {

	final ThemedPopupMenu popupMenu;
	final SidecarScannerPanel panel;

	SidecarPanelPopupListener(SidecarScannerPanel panel, ThemedPopupMenu popup) {
		this.panel = panel;
		this.popupMenu = popup;
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		if (!e.isPopupTrigger()) return;
		popupMenu.show(e.getComponent(), e.getX(), e.getY());
		e.consume();
	}
}
