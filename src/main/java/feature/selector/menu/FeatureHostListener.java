package feature.selector.menu;

/**
 * Told when the host of an overlay closes.
 */
public interface FeatureHostListener {
	void hostClosed();
}
