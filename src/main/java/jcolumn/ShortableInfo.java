package jcolumn;

import jclient.Instrument2;
import jclient.OptionQuote;

/**
 * The shortable part of a position tooltip: a line on how easily the contract can be shorted.
 * An unknown level gives no text.
 */
public class ShortableInfo {

    private final Instrument2 instrument;
    private final OptionQuote quote;
    private final int level;

    public ShortableInfo(Instrument2 instrument, OptionQuote quote, int level) {
        this.instrument = instrument;
        this.quote = quote;
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    /** @return the tooltip line, or null when the level is unknown */
    public String getText() {
        String state;
        switch (level) {
            case ShortableColumn.EASY_TO_BORROW:
                state = "Shortable (easy to borrow)";
                break;
            case ShortableColumn.AVAILABLE:
                state = "Shortable";
                break;
            case ShortableColumn.HARD_TO_BORROW:
                state = "Hard to borrow";
                break;
            case ShortableColumn.NOT_AVAILABLE:
                state = "Not available for short sale";
                break;
            default:
                return null;
        }
        String symbol = instrument == null ? null : instrument.getSymbol();
        return symbol == null || symbol.isEmpty() ? state : symbol + ": " + state;
    }

    /** True when the level is known and there is a quote for details. */
    public boolean hasDetails() {
        return level != ShortableColumn.UNKNOWN && quote != null;
    }
}
