package veldaren;

/**
 * Hides an overlay when its hide delay ran out.
 */
class HideTask implements Runnable {

	final OverlayPanel panel;

	HideTask(OverlayPanel panel) {
		this.panel = panel;
	}

	@Override
	public void run() {
		panel.hideOverlay();
	}
}
