package feature.clearing;

import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.plaf.basic.BasicComboPopup;

import twslaunch.jutils.thread.ActivityTimer;

class ClearingPopupMouseHandler extends BasicComboPopup.InvocationMouseHandler {
	final ClearingComboPopup popup;

	ClearingPopupMouseHandler(ClearingComboPopup clearingComboPopup) {
		clearingComboPopup.super();
		popup = clearingComboPopup;
	}

	@Override
	public void mousePressed(MouseEvent e) {
		super.mousePressed(e);
		// Presses on the arrow button get delay 1, others 0. With a cache, only button presses are
		// scheduled, with delay 100.
		int reopen = e.getSource() instanceof JButton ? 1 : 0;
		if (ClearingKey.getCache() != null) {
			// Only presses on the arrow button are handled
			if (reopen == 0) {
				return;
			}
			reopen = 100;
		}

		// The task runs after the superclass has handled the press.
		ActivityTimer.schedule(reopen, new MouseReleaseTask(this, e));
	}
}
