package feature.derivatives;

/**
 * Hears the outcome of a derivative cache request: the cache once it is received, or the error.
 */
public interface DerivativeCacheCallback {
	void onReceived(DerivativeCache cache);

	void onFailed(String error);
}
