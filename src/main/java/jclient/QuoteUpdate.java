package jclient;

/**
 * An update of a quote that a ticket's entry table follows: the quote that changed.
 */
public class QuoteUpdate extends MarketDataUpdate
{
	public QuoteUpdate(OptionQuote quote) {
		super(quote);
	}
}
