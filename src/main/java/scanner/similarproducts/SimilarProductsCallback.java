package scanner.similarproducts;

/**
 * Told the similar products scans of a request, or why the request failed.
 */
public interface SimilarProductsCallback {
	void onResult(SimilarProductsScanList scans);

	void onError(String error);
}
