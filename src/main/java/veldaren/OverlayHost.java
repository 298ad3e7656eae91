package veldaren;

import feature.selector.menu.FeatureHostListener;

/**
 * Content of an overlay that wants to know when the overlay shows and hides, and that tells its
 * listeners when it goes away.
 */
public interface OverlayHost {

	void overlayShown();

	void overlayHidden();

	void addListener(FeatureHostListener listener);

	void removeListener(FeatureHostListener listener);
}
