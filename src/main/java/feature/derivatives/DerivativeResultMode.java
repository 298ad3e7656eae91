package feature.derivatives;

/**
 * How requested derivatives are delivered; DEFAULT delivers them all at once.
 */
public enum DerivativeResultMode {
	DEFAULT
}
