package scanner.similarproducts;

import jclient.ClientApp;

import scanner.ScanParameterResponse;
import scanner.ScanParametersContext;

/**
 * The session's similar products scans, as the user's similar products settings keep them, and
 * the scanner parameters whose scan types go with them.
 */
public class SimilarProductsManager {

	/** The scans kept in the settings, in the server's order. */
	public SimilarProductsScanList getScans() {
		return ClientApp.getInstance().getSettings().getSimilarProductsSettings().getSimilarProducts();
	}

	/** Tells the listener the current scans. */
	public void addListener(SimilarProductsListener listener) {
		listener.onSimilarProducts(getScans());
	}

	/**
	 * The scanner parameters as far as they arrived (EMPTY before); the listener hears of them
	 * once when they arrive later.
	 */
	public ScanParameterResponse getScanParameters(SimilarProductsScanListener listener) {
		return ClientApp.getInstance().getScannerModule().getScanManager().getScanParameters(ScanParametersContext.notNull(listener.getContext()), listener);
	}
}
