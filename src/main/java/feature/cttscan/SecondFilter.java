package feature.cttscan;

/**
 * The quantity filter of a CTT quote: the part of the quantity already covered.
 */
public interface SecondFilter {
	/** No quantity filter: nothing is covered. */
	SecondFilter NONE = () -> 0;

	int getQuantity();
}
