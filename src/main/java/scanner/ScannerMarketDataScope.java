package scanner;

/**
 * The market data that the scan types of the scanner parameters are chosen for. The parameters
 * name their scan types for every kind of market data, so each scope sees all of them.
 */
public enum ScannerMarketDataScope
{
	ALL;

	/** The scope of the market data that the session's scans use. */
	public static ScannerMarketDataScope currentScope() {
		return ALL;
	}
}
