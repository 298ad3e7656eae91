package calvarel.ia;

/**
 * The price scans of one contract, by kind.
 */
public interface TheoreticalPriceSetIf {
	/** The scan of that kind; null when the set has none. */
	PriceScanIf getPriceScan(PriceScanIf.PriceScanType type);
}
