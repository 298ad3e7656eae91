package feature.cttscan;

/**
 * Relays the filters of a CTT quote, so that they can be handed on without the quote itself.
 */
class FilterRelay implements QuoteFilters {
	final CTTQuote quote;

	FilterRelay(CTTQuote quote) {
		this.quote = quote;
	}

	@Override
	public FirstFilter getFirstFilter() {
		return quote.getFirstFilter();
	}

	@Override
	public SecondFilter getSecondFilter() {
		return quote.getSecondFilter();
	}

	@Override
	public void setFirstFilter(FirstFilter filter) {
		quote.setFirstFilter(filter);
	}

	@Override
	public void setSecondFilter(SecondFilter filter) {
		quote.setSecondFilter(filter);
	}

	@Override
	public CttQuoteDisplay asView() {
		return quote.asView();
	}
}
