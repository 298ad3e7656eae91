package feature.clearing;

import java.awt.event.MouseEvent;

import javax.swing.JButton;

import feature.clearing.ClearingComboPopup.ClearingPopupMouseHandler;

/**
 * Removes the pressed and armed state of the button that was the source of the mouse event.
 * 
 */

class MouseReleaseTask implements Runnable {
	final MouseEvent event;
	final ClearingPopupMouseHandler button;

	MouseReleaseTask(final ClearingPopupMouseHandler button, final MouseEvent event) {
		this.button = button;
		this.event = event;
	}

	/**
	 * The event source must be a JButton. Both pressed and armed are cleared.
	 */
	@Override
	public void run() {
		((JButton) (event.getSource())).getModel().setPressed(false);
		((JButton) (event.getSource())).getModel().setArmed(false);
	}
}
