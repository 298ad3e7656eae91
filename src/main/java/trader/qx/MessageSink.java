package trader.qx;

import jclient.ArTickerEntry;

import jutils.Log;

import trader.common.factory.ControlFlags;
import trader.common.factory.ResultListener;

/**
 * Puts the symbols of a request into a quote matrix pane: start() adds a row for each symbol the
 * pane does not show yet, after its rows, and saves the symbols with the watchlist content, so that
 * the pane shows them again when it is restored. A silent sink tells the log nothing.
 */
public class MessageSink {
    private final QuoteMatrixPane pane;
    private final String name;
    private final String title;
    private final QuoteMatrixContent content;
    private final RefreshRunnable request;
    private boolean silent;

    /**
     * @param content the watchlist content the symbols are saved in; null for the pane's own
     */
    public MessageSink(QuoteMatrixPane pane, String name, String title, QuoteMatrixContent content,
            RefreshRunnable request) {
        this.pane = pane;
        this.name = name;
        this.title = title;
        this.content = content != null ? content : pane.getQuoteMatrixContent();
        this.request = request;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    /**
     * Adds the rows now. The flags and the listener are handed on with a start; this sink takes
     * no flags and reports to no listener.
     */
    public void start(ControlFlags flags, ResultListener listener) {
        ArTickerEntry entries = request.getEntries();
        ArTickerEntry saved = content.getSavedRows();
        if (saved == null) {
            saved = new ArTickerEntry();
            content.setSavedRows(saved);
        }
        saved.addAll(entries);
        if (title != null && content.getTitle() == null) {
            content.setTitle(title);
        }
        pane.addRows(entries);
        if (!silent) {
            Log.info("Quote matrix " + name + ": " + entries.size() + " symbols added");
        }
    }
}
