package veldaren;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A click on the overlay's button toggles the overlay.
 */
class ButtonActionListener implements ActionListener {

	final OverlayPanel panel;

	ButtonActionListener(OverlayPanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		panel.handleClick();
	}
}
