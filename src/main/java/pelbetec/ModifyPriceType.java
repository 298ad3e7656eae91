package pelbetec;

import ji18n.Language;

import jclient.record.QuoteField;

/**
 * The price a modification starts from or moves to: a move up or down, the side of the quote
 * that the order's side takes (bid for a buy) or gives (ask for a buy), or the last price, with
 * the last known last price as fallback.
 */
public enum ModifyPriceType {
    MOVE_UP(QuoteField.ASK, "Up"),
    MOVE_DOWN(QuoteField.BID, "Down"),
    SIDE_BASED(QuoteField.BID, "Bid/Ask"),
    SIDE_RELATIVE(QuoteField.ASK, "Ask/Bid"),
    PRIMARY_QUOTE(QuoteField.LAST, "Last"),
    FALLBACK_QUOTE(QuoteField.LAST, "Last");

    private final QuoteField m_quoteField;
    private final String m_labelKey;

    ModifyPriceType(QuoteField quoteField, String labelKey) {
        m_quoteField = quoteField;
        m_labelKey = labelKey;
    }

    /** The label of the price in action descriptions, such as "Up" or "Bid/Ask". */
    public String getShortLabel() {
        return Language.get(m_labelKey);
    }

    /** The field of the quote the reference price is read from. */
    public QuoteField getQuoteField() {
        return m_quoteField;
    }
}
