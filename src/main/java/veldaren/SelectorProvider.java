package veldaren;

import feature.selector.FeatureKey;

/**
 * An abstraction for objects capable of identifying a selector.
 */
public interface SelectorProvider {
	/**
	 * Returns the feature key that identifies this object's selector.
	 */
	FeatureKey getSelector();
}
