package scanner.similarproducts;

import scanner.ScanListener;

/**
 * Hears of the scanner parameters whose scan types a similar products scan may be joined with
 * (see SimilarProductsManager.getScanParameters).
 */
public interface SimilarProductsScanListener extends ScanListener {
}
