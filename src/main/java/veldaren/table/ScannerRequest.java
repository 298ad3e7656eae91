package veldaren.table;

import trader.configuration.data.QuoteElement;

/**
 * A request for the quote elements (columns) of a scanner; each element received is handed to
 * onQuoteElement.
 */
public abstract class ScannerRequest {

	public abstract void onQuoteElement(QuoteElement quoteElement);
}
