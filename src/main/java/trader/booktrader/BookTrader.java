package trader.booktrader;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.ClientItem;
import jclient.Instrument2;
import jclient.QuoteItem;
import jclient.record.RecordSource;

import trader.common.CommandWarning;
import trader.common.DepthListener;

/**
 * The depth book of one instrument as a panel shows it: the exchanges that send its depth, each
 * with a CommandWarning that shows or hides its rows, and the panel's state (active, detailed,
 * shown). A subclass hears when an exchange is added, changed or removed (onWarningAdded ...);
 * depth listeners hear when the book view changes.
 */
public class BookTrader {

    private final RecordSource<QuoteItem> localTradeSource;
    private final RecordSource<ClientItem> depthSizeSource;
    private final Map<String, CommandWarning> warnings = new LinkedHashMap<String, CommandWarning>();
    private final List<DepthListener> listeners = new CopyOnWriteArrayList<DepthListener>();
    private Instrument2 instrument;
    private boolean active = true;
    private boolean detailed;
    private boolean extendedBook;
    private boolean shown = true;

    public BookTrader(RecordSource<QuoteItem> localTradeSource, RecordSource<ClientItem> depthSizeSource) {
        this.localTradeSource = localTradeSource;
        this.depthSizeSource = depthSizeSource;
    }

    public RecordSource<QuoteItem> getLocalTradeSource() {
        return localTradeSource;
    }

    public RecordSource<ClientItem> getDepthSizeSource() {
        return depthSizeSource;
    }

    /**
     * Shows the depth of the instrument: its exchange sends the depth, and gets a warning of its
     * own unless it has one already. Null shows no book.
     */
    public void setInstrument(Instrument2 instrument) {
        this.instrument = instrument;
        String exchange = instrument == null ? null : instrument.getExchange();
        if (exchange != null && !warnings.containsKey(exchange)) {
            CommandWarning warning = new CommandWarning(exchange, active, true);
            warnings.put(exchange, warning);
            onWarningAdded(warning);
        }
    }

    public Instrument2 getInstrument() {
        return instrument;
    }

    /** Drops the exchanges of the book. */
    public void clear() {
        List<CommandWarning> removed = new ArrayList<CommandWarning>(warnings.values());
        warnings.clear();
        for (CommandWarning warning : removed) {
            onWarningRemoved(warning);
        }
    }

    /** Whether the panel of the book is active; the exchanges added from now on quote while it is. */
    public void setActive(boolean active) {
        this.active = active;
    }

    /** Whether the book is shown with its rows; notify tells the listeners at once. */
    public void setDetailed(boolean detailed, boolean notify) {
        this.detailed = detailed;
        if (notify) {
            fireDepthChanged();
        }
    }

    public boolean isDetailed() {
        return detailed;
    }

    /** Whether the instrument has an extended book (depth beyond the top of its exchanges). */
    public void setExtendedBook(boolean extendedBook) {
        this.extendedBook = extendedBook;
    }

    public boolean isExtendedBook() {
        return extendedBook;
    }

    /** Whether the book is shown at all. */
    public void setFlag(boolean shown) {
        this.shown = shown;
    }

    /**
     * Applies the exchange states asked for since the last refresh, telling the subclass of each
     * one that changed.
     *
     * @return whether there is a book to show: an instrument, shown, with an exchange whose rows
     *         are shown
     */
    public boolean refresh(boolean detailed) {
        this.detailed = detailed;
        boolean any = false;
        for (CommandWarning warning : warnings.values()) {
            boolean before = warning.isEnabled();
            warning.update();
            if (warning.isEnabled() != before) {
                onWarningChanged(warning);
            }
            any |= warning.isEnabled();
        }
        return instrument != null && shown && any;
    }

    /** Tells the exchanges' and the book's listeners of the states now shown. */
    public void refreshView() {
        for (CommandWarning warning : warnings.values()) {
            warning.refresh();
        }
        fireDepthChanged();
    }

    public void addListener(DepthListener listener) {
        listeners.add(listener);
    }

    public void removeListener(DepthListener listener) {
        listeners.remove(listener);
    }

    /** Lets go of the listeners once the panel is closed. */
    public void dispose() {
        listeners.clear();
    }

    private void fireDepthChanged() {
        for (DepthListener listener : listeners) {
            listener.depthChanged();
        }
    }

    protected void onWarningAdded(CommandWarning warning) {
    }

    protected void onWarningChanged(CommandWarning warning) {
    }

    protected void onWarningRemoved(CommandWarning warning) {
    }
}
