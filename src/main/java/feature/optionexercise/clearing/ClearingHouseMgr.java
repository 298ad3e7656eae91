package feature.optionexercise.clearing;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.Instrument2;

import jutils.Observer2;

/**
 * The clearing house entries of the contracts, the service "ClearingHouseMgr" of the application.
 * A listener added for a contract is told each time its entry arrives or changes.
 */
public class ClearingHouseMgr implements ClearingHouseManager {
    private final Map<Instrument2, ClearingEntry> entries = new ConcurrentHashMap<>();
    private final Map<Instrument2, List<Observer2<Instrument2>>> listeners = new ConcurrentHashMap<>();

    @Override
    public ClearingEntry getEntry(Instrument2 contract) {
        return contract == null ? null : this.entries.get(contract);
    }

    /** Keeps the entry of the contract and tells the contract's listeners. */
    public void setEntry(Instrument2 contract, ClearingEntry entry) {
        this.entries.put(contract, entry);
        List<Observer2<Instrument2>> list = this.listeners.get(contract);
        if (list != null) {
            for (Observer2<Instrument2> listener : list) {
                listener.update(contract);
            }
        }
    }

    public void addListener(Instrument2 contract, Observer2<Instrument2> listener) {
        this.listeners.computeIfAbsent(contract, c -> new CopyOnWriteArrayList<>()).add(listener);
    }

    public void removeListener(Instrument2 contract, Observer2<Instrument2> listener) {
        List<Observer2<Instrument2>> list = this.listeners.get(contract);
        if (list != null) {
            list.remove(listener);
        }
    }
}
