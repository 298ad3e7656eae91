package feature.company.fundamentals.logic;

import feature.customspread.CustomSpread;

import jclient.Instrument2;

import trader.configuration.data.ArQuoteElements;
import trader.configuration.data.QuoteElement;

/**
 * A quote element keeper over a list of its own; a subclass that keeps its elements elsewhere
 * (in a window's configuration) routes the calls there.
 */
public abstract class FundamentalsHandlerBase implements FundamentalsListener {

    private final ArQuoteElements elements = new ArQuoteElements();

    @Override
    public ArQuoteElements getQuoteElements() {
        return elements;
    }

    @Override
    public void addContract(Object key, Instrument2 contract) {
        elements.addContract(key, contract);
    }

    @Override
    public void addSpread(CustomSpread spread) {
        elements.addSpread(spread);
    }

    @Override
    public void removeQuoteElement(QuoteElement element) {
        elements.remove(element);
    }
}
