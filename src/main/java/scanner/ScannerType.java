package scanner;

/**
 * The kind of scanner a scanner content runs: the market scanner of the scan parameters, or the
 * bulk scan of the contracts related to a news story.
 */
public enum ScannerType {
	MARKET_SCANNER,
	BULK_RELATED
}
