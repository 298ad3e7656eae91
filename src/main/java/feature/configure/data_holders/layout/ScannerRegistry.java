package feature.configure.data_holders.layout;

import jclient.ClientApp;

import jcolumn.ArLayout;
import jcolumn.Layout;

import scanner.ScanType;
import scanner.similarproducts.SimilarProductsScan;

/**
 * Tells which scans may not be joined to a company's similar products: a similar products scan
 * the server does not offer for the company, and the portfolio view, which is the client's own
 * and no scan of the server. Keeps the layouts of the scanner's windows.
 */
public class ScannerRegistry
{
	private static final ScannerRegistry instance = new ScannerRegistry();

	private ArLayout layouts;

	public static ScannerRegistry getInstance() {
		return instance;
	}

	public boolean isExcludedScanType(ScanType type) {
		return type == null || ScanType.PORTFOLIO.getCode().equals(type.getCode());
	}

	public boolean isExcludedSimilarScan(SimilarProductsScan scan) {
		return scan == null || !scan.isAvailable();
	}

	/** The scanner layouts: at first those of the application's layouts shown in the scanner. */
	public synchronized ArLayout getLayouts() {
		if (layouts == null) {
			layouts = new ArLayout();
			for (Layout layout : ClientApp.getInstance().getLayouts().getScannerLayouts()) {
				layouts.add(layout);
			}
		}
		return layouts;
	}
}
