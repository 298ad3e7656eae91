package feature.derivatives;

/**
 * How derivatives are requested; DEFAULT takes them from the cache when it holds them.
 */
public enum DerivativeRequestMode {
	DEFAULT
}
