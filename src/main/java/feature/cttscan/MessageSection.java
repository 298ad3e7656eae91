package feature.cttscan;

/**
 * Holds the price and quantity filters of a CTT quote.
 */
public interface MessageSection {
	FirstFilter getFirstFilter();

	SecondFilter getSecondFilter();

	void setFirstFilter(FirstFilter filter);

	void setSecondFilter(SecondFilter filter);

	/** @return The view the question panels show the filters in. */
	ActionListenerOne asView();

	/** @return What decides the prices that may be answered: the view. */
	default ActionListenerOne getPriceFilter() {
		return asView();
	}
}
