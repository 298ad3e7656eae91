package trader.qx;

import jclient.ArTickerEntry;
import jclient.TickerEntry;

/**
 * The symbols that a quote matrix pane is filled with, in row order: startWith begins the list,
 * append adds the next symbol. A MessageSink hands the list to its pane.
 */
public class RefreshRunnable {
    private final ArTickerEntry entries = new ArTickerEntry();

    /**
     * Begins the list again with the symbol.
     *
     * @param kind the request code of the row, as the caller's request names it; the pane keeps
     *        only the symbol
     * @param first the number of the first row of the request
     */
    public void startWith(String symbol, int kind, int first) {
        entries.clear();
        append(symbol, kind);
    }

    /** Adds the symbol after those in the list; kind as in startWith. */
    public void append(String symbol, int kind) {
        entries.add(new TickerEntry(symbol));
    }

    /** The entries of the symbols, in the order they were given. */
    public ArTickerEntry getEntries() {
        return entries;
    }
}
