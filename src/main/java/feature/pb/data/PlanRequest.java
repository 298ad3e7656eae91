package feature.pb.data;

import feature.benchmarker.snapshot.PricesSnapshot;
import feature.benchmarker.snapshot.PricesSnapshot$Type;
import feature.benchmarker.snapshot.SnapshotListener;
import feature.benchmarker.snapshot.SnapshotResponse;
import feature.benchmarker.snapshot.SnapshotResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import jclient.Instrument2;

import jutils.Log;
import jutils.async.AsyncCallback;

import trader.alert.data.DataException;

/**
 * A request for the trades of an invest or divest plan of a portfolio: it takes a mark price
 * snapshot of the instruments and hands the plan, or the error, to its callback once, unless it
 * is cancelled first.
 */
abstract class PlanRequest {

    private final PortfolioHoldings holdings;
    private final AsyncCallback<PlanOutcome> callback;
    private volatile boolean cancelled;

    PlanRequest(PortfolioHoldings holdings, AsyncCallback<PlanOutcome> callback) {
        this.holdings = holdings;
        this.callback = callback;
    }

    PortfolioHoldings getPortfolio() {
        return holdings;
    }

    public void cancel() {
        cancelled = true;
    }

    boolean isCancelled() {
        return cancelled;
    }

    /** Takes the mark prices of the instruments: each one's last price, or its close without one. */
    void load(Collection<Instrument2> instruments, SnapshotListener listener) {
        PricesSnapshot snapshot = new PricesSnapshot(PricesSnapshot$Type.MARK, instruments);
        for (Instrument2 instrument : instruments) {
            double price = instrument.getLastPrice(true);
            if (Log.isValidNumber(price) && price > 0) {
                snapshot.setPrice(instrument, price);
            }
        }
        listener.onSnapshot(new SnapshotResult(snapshot));
    }

    /** @return the price of the instrument in the snapshot */
    static double priceOf(SnapshotResponse response, Instrument2 instrument) throws DataException {
        double price = response.getSnapshot().getPrice(instrument);
        if (price == Double.MAX_VALUE) {
            throw new DataException("No price for " + instrument.getDisplaySymbol());
        }
        return price;
    }

    /** @return the instruments of the snapshot, each once */
    static List<Instrument2> instrumentsOf(SnapshotResponse response) {
        List<Instrument2> instruments = new ArrayList<>();
        for (Instrument2 instrument : response.getSnapshot().getInstruments()) {
            if (!instruments.contains(instrument)) {
                instruments.add(instrument);
            }
        }
        return instruments;
    }

    void onSnapshotReady(PlanOutcome snapshot) {
        callback.onValue(snapshot);
    }

    void onDataError(DataException ex) {
        onError(ex);
    }

    void onError(Throwable t) {
        callback.onError(t);
    }
}
