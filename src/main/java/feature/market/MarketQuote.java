package feature.market;

/**
 * The top of the market of a contract in one view, as far as a reader of last and mark prices
 * needs it. Unset prices are Double.MAX_VALUE.
 */
public interface MarketQuote {
	double lastPrice();

	double markPrice();
}
