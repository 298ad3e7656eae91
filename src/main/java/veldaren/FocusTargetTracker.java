package veldaren;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Remembers the component of a {@link MarketDataSelectionDialog} that last gained the focus, so
 * that the focus returns there when the dialog is shown again.
 */
class FocusTargetTracker extends FocusAdapter {

	final MarketDataSelectionDialog dialog;

	FocusTargetTracker(final MarketDataSelectionDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void focusGained(final FocusEvent e) {
		MarketDataSelectionDialog.setFocusTarget(dialog, e.getComponent());
	}
}
