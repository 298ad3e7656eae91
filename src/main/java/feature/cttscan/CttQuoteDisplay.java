package feature.cttscan;

/**
 * What the question panels show of a CTT quote: its price, the default value of the price
 * spinner, the label, and which prices may be answered.
 */
public interface CttQuoteDisplay {
	double getPrice();

	double getDefaultValue();

	String getLabel();

	boolean isValidPrice2(double price);

	/** @return True if the price may be answered; see {@link #isValidPrice2(double)}. */
	default boolean accepts(double price) {
		return isValidPrice2(price);
	}
}
