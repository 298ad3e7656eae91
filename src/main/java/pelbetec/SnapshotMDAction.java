package pelbetec;

import jclient.Instrument2;
import jclient.PriceType;
import jclient.Record;

import jutils.Log;

/**
 * Takes a snapshot of an instrument's market data: its last (or close) price is requested and the
 * instrument's record shows it when it arrives. With auto refresh on, the record's kept-alive quote
 * refreshes itself, so a cached price will do; otherwise a fresh one is asked for.
 */
public final class SnapshotMDAction {

    /** How long a snapshot waits for a price, in ms. */
    static final long TIMEOUT = 5000;

    private SnapshotMDAction() {
    }

    public static void trigger(final Instrument2 instrument, final boolean autoRefresh) {
        if (instrument == null || instrument.getRecord() == null) {
            Log.warn("Snapshot: no instrument");
            return;
        }
        instrument.getRecord().requestPrice(PriceType.LAST_OR_CLOSE, Record.PriceUsage.SHOW_QUOTE, TIMEOUT,
                () -> Log.debug("Snapshot of " + instrument.getSymbol() + " done"), autoRefresh);
    }
}
