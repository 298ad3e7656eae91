package scanner.similarproducts;

/**
 * Told the similar products scans of the session: at once when it registers, and again when they
 * change.
 */
public interface SimilarProductsListener {
	void onSimilarProducts(SimilarProductsScanList scans);
}
