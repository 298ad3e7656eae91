package feature.cttscan;

/**
 * Holds the price and quantity filters of a CTT quote.
 */
public interface QuoteFilters {
	FirstFilter getFirstFilter();

	SecondFilter getSecondFilter();

	void setFirstFilter(FirstFilter filter);

	void setSecondFilter(SecondFilter filter);

	/** @return The view the question panels show the filters in. */
	CttQuoteDisplay asView();

	/** @return What decides the prices that may be answered: the view. */
	default CttQuoteDisplay getPriceFilter() {
		return asView();
	}
}
