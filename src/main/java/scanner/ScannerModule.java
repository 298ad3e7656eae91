package scanner;

/**
 * The scanner's part of the session: the scan manager that its scans and parameters go through.
 */
public class ScannerModule
{
	private final ScanManager scanManager = new ScanManager();
	private final scanner.similarproducts.SimilarProductsManager similarProducts = new scanner.similarproducts.SimilarProductsManager();

	public ScanManager getScanManager() {
		return scanManager;
	}

	/** The similar products scans of the session. */
	public scanner.similarproducts.SimilarProductsManager getSimilarProducts() {
		return similarProducts;
	}
}
