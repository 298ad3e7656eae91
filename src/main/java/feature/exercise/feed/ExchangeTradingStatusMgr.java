package feature.exercise.feed;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.Instrument2;
import jclient.QuoteEvent;
import jclient.RecordEvent;
import jclient.record.RecordListener;

/**
 * The trading status of the contracts at their exchange, the service "ExchangeTradingStatusMgr" of
 * the application. Each status quote that arrives for a contract is handed to the contract's
 * listeners as a record event whose source is the quote.
 */
public class ExchangeTradingStatusMgr {
    private final Map<Instrument2, List<RecordListener>> listeners = new ConcurrentHashMap<>();

    /** The exchanges report a trading status for derivatives. */
    public boolean isSupported(Instrument2 contract) {
        return contract != null && contract.isDerivative();
    }

    public void addListener(Instrument2 contract, RecordListener listener) {
        this.listeners.computeIfAbsent(contract, c -> new CopyOnWriteArrayList<>()).add(listener);
    }

    public void removeListener(Instrument2 contract, RecordListener listener) {
        List<RecordListener> list = this.listeners.get(contract);
        if (list != null) {
            list.remove(listener);
        }
    }

    /** Hands the status quote of the contract to its listeners. */
    public void onStatus(Instrument2 contract, QuoteEvent quote) {
        List<RecordListener> list = this.listeners.get(contract);
        if (list != null) {
            RecordEvent event = new RecordEvent(quote);
            for (RecordListener listener : list) {
                listener.onRecord(event);
            }
        }
    }
}
