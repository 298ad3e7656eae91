package veldaren.wintab;

import belvalio.AbstractContent;

import trader.configuration.data.ArQuoteElements;

/**
 * The stored content of a wintab that works on contracts: besides the content, the quote elements
 * of its contracts.
 */
public abstract class WintabECContextContent extends AbstractContent {

    private ArQuoteElements quoteElements;

    /** The quote elements of the content's contracts; an empty list until some are set. */
    public ArQuoteElements getQuoteElements() {
        if (quoteElements == null) {
            quoteElements = new ArQuoteElements();
        }
        return quoteElements;
    }

    public void setQuoteElements(ArQuoteElements quoteElements) {
        this.quoteElements = quoteElements;
    }

    /** Prepares the content for its wintab: its contract list, then the content itself. */
    public void initialize() {
        getQuoteElements();
        initContent();
    }
}
