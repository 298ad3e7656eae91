package veldaren;

import feature.selector.menu.FeatureHostListener;

/**
 * Hides an overlay when its host goes away.
 */
class HostListener implements FeatureHostListener {

	final OverlayPanel panel;

	HostListener(OverlayPanel panel) {
		this.panel = panel;
	}

	/** The host closed: the overlay closes with it. */
	public void hostClosed() {
		panel.hideOverlay();
	}
}
