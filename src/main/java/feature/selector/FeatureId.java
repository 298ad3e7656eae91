package feature.selector;

/**
 * The features whose use is tracked.
 */
public enum FeatureId {
	REQUEST_QUOTE
}
