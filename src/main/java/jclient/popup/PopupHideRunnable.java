/*
 * Closes the right-click buttons window of a RightClickButtonsPanel: hides and disposes it, clears
 * the panel's window reference and marks the panel as not showing.
 */
package jclient.popup;

import javax.swing.JWindow;

class PopupHideRunnable implements Runnable {
	final RightClickButtonsPanel panel;

	PopupHideRunnable(RightClickButtonsPanel panel) {
		this.panel = panel;
	}

	@Override
	public void run() {
		int state = ModeFlags.getState();
		JWindow window = RightClickButtonsPanel.window(panel);
		// When the panel has no window under a zero state, the runnable returns without clearing
		// the showing flag.
		if (state == 0) {
			if (window == null) {
				return;
			}

			RightClickButtonsPanel.window(panel).setVisible(false);
			RightClickButtonsPanel.window(panel).dispose();
			RightClickButtonsPanel.setWindow(panel, null);
		}

		RightClickButtonsPanel.setShowing(panel, false);
	}
}
