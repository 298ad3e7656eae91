package veldaren;

/**
 * Shows a {@link MarketDataSelectionDialog} for the first time: packed to its content and centred
 * on the screen.
 */
class InitRunnable implements Runnable {

	final MarketDataSelectionDialog dialog;

	InitRunnable(final MarketDataSelectionDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		dialog.pack();
		dialog.setLocationRelativeTo(null);
		dialog.setVisible(true);
	}
}
