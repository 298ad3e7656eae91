package veldaren;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;

/**
 * A click on the anchor or the connector toggles the overlay; clicks on a button anchor are left
 * to the button's action.
 */
class ConnectorMouseAdapter extends MouseAdapter {

	final OverlayPanel panel;

	ConnectorMouseAdapter(OverlayPanel panel) {
		this.panel = panel;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		if (!(e.getComponent() instanceof AbstractButton)) {
			panel.handleClick();
		}
	}
}
