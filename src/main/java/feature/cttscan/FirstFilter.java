package feature.cttscan;

/**
 * The price filter of a CTT quote.
 */
public interface FirstFilter {
	/** No price filter: its price is the unset value. */
	FirstFilter NONE = () -> Double.MAX_VALUE;

	double getPrice();
}
