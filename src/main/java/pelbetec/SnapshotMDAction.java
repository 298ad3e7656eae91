package pelbetec;

import jccp.MarketDataType;

import jclient.Instrument2;

import jutils.Log;

import rallero.TopQuote;

/**
 * Takes a snapshot of an instrument's market data: its top data (bid/ask and last) is asked of the
 * market data farm. With auto refresh on, the subscriptions are kept alive, so the data keeps
 * coming; otherwise their data is served once and not from the cache after they end.
 */
public final class SnapshotMDAction {

    private SnapshotMDAction() {
    }

    public static void trigger(final Instrument2 instrument, final boolean autoRefresh) {
        if (instrument == null || instrument.getRecord() == null) {
            Log.warn("Snapshot: no instrument");
            return;
        }
        instrument.subscribe(instrument.getRecord().createSubscription(MarketDataType.TOP, TopQuote.BID_ASK),
                MarketDataType.TOP, TopQuote.BID_ASK, autoRefresh);
        instrument.subscribe(instrument.getRecord().createSubscription(MarketDataType.TOP, TopQuote.LAST),
                MarketDataType.TOP, TopQuote.LAST, autoRefresh);
    }
}
