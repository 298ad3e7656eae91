package jclient;

/**
 * An update of the market data of a row's instrument: the quote record that changed.
 */
public class MarketDataUpdate
{
	private final OptionQuote quote;

	public MarketDataUpdate(OptionQuote quote) {
		this.quote = quote;
	}

	public OptionQuote getQuote() {
		return quote;
	}
}
