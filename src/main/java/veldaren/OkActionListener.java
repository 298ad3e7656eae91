package veldaren;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Confirms the option chosen in a {@link MarketDataSelectionDialog}. */
class OkActionListener implements ActionListener {

	final MarketDataSelectionDialog dialog;

	OkActionListener(final MarketDataSelectionDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		MarketDataSelectionDialog.invokeOkPressed(dialog);
	}
}
