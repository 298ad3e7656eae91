package pelbetec.privatehk;

import jccp.MarketDataType;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.SubscriptionKey;
import jclient.record.RecordListener;

import jutils.Log;

/**
 * A snapshot of a contract's quote: once the contract is held, it is subscribed to the market data
 * farm's top of the book; the first quote that arrives is logged and the subscription ends.
 */
class SymbolSnapshot implements RecordListener<Object> {
    private final ClientApp app;
    private final int conid;
    private Instrument2 instrument;
    private SubscriptionKey key;
    private boolean done;

    SymbolSnapshot(ClientApp app, int conid, String exchange) {
        this.app = app;
        this.conid = conid;
        app.getContractCache().request(conid, exchange, null, this::subscribe);
    }

    private synchronized void subscribe() {
        instrument = app.getContractCache().get(conid);
        instrument.getRecord().addListener(this, ~0);
        key = app.getMarketDataFarm().subscribe(instrument, MarketDataType.TOP);
    }

    @Override
    public void recordChanged() {
        synchronized (this) {
            if (done || key == null) {
                return;
            }
            done = true;
        }
        instrument.getRecord().removeListener(this);
        app.getMarketDataFarm().unsubscribe(key);
        Log.info("snapshot of " + instrument.getSymbol() + " (" + conid + "): " + instrument.getQuoteString());
    }
}
