package veldaren;

/**
 * Shows an overlay when its show delay ran out.
 */
class ShowTask implements Runnable {

	final OverlayPanel panel;

	ShowTask(OverlayPanel panel) {
		this.panel = panel;
	}

	@Override
	public void run() {
		panel.showOverlay();
	}
}
