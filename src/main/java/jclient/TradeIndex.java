package jclient;

import jclient.record.QuoteValue;

/**
 * Waits for a price of a quote that was requested once: onPrice gets the price and the market
 * data value it came from, onNoPrice tells that none came, and whether market data service was
 * enabled for the request.
 */
public abstract class TradeIndex
{
	private final OptionQuote quote;

	protected TradeIndex(OptionQuote quote) {
		this.quote = quote;
	}

	/**
	 * The quote whose price was requested.
	 */
	public OptionQuote getQuote() {
		return quote;
	}

	public abstract void onPrice(double price, QuoteValue value);

	public abstract void onNoPrice(boolean serviceEnabledMarketData);
}
