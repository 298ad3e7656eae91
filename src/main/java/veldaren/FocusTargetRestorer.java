package veldaren;

import java.awt.Component;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Gives the focus back to the component of a {@link MarketDataSelectionDialog} that had it last,
 * when the dialog's window gains the focus.
 */
class FocusTargetRestorer extends WindowAdapter {

	final MarketDataSelectionDialog dialog;

	FocusTargetRestorer(final MarketDataSelectionDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void windowGainedFocus(final WindowEvent e) {
		final Component target = MarketDataSelectionDialog.getFocusTarget(dialog);
		if (target != null && target.isEnabled()) {
			target.requestFocusInWindow();
		}
	}
}
