package veldaren;

/**
 * Takes an overlay down without a transition, for when the application cannot animate it.
 */
class ShowLater implements Runnable {

	final OverlayPanel panel;

	ShowLater(OverlayPanel panel) {
		this.panel = panel;
	}

	@Override
	public void run() {
		panel.resetState();
	}
}
