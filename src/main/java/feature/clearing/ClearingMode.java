package feature.clearing;

/**
 * How a clearing model offers its items.
 */
public enum ClearingMode {
	/** Every item of the context, as it stands. */
	STANDARD
}
