package feature.company.fundamentals.logic;

import feature.customspread.CustomSpread;

import jclient.Instrument2;

import trader.configuration.data.ArQuoteElements;
import trader.configuration.data.QuoteElement;

/**
 * Keeps the quote elements that a contract combo lists: the combo reads them and hands the
 * contracts and spreads the user picks, and the elements the user drops, back to it.
 */
public interface FundamentalsListener {

    ArQuoteElements getQuoteElements();

    void addContract(Object key, Instrument2 contract);

    void addSpread(CustomSpread spread);

    void removeQuoteElement(QuoteElement element);
}
