package torlerel;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import jclient.Contract;
import jclient.QuoteListener;

/**
 * The listeners of a contract's ticks, by kind of tick; fire tells those of one kind that the
 * contract ticked.
 */
public class ContractTicks {

    private final Map<TickType, Set<QuoteListener>> listeners = new ConcurrentHashMap<TickType, Set<QuoteListener>>();
    private final Map<TickField, Set<QuoteListener>> fieldListeners = new ConcurrentHashMap<TickField, Set<QuoteListener>>();

    /** Subscribes the listener to the contract's ticks of one field (the SLB fields). */
    public void subscribe(TickField field, QuoteListener listener) {
        fieldListeners.computeIfAbsent(field, f -> new CopyOnWriteArraySet<QuoteListener>()).add(listener);
    }

    /** Tells the listeners subscribed to the field that the contract ticked. */
    public void fire(TickField field, Contract contract) {
        Set<QuoteListener> set = fieldListeners.get(field);
        if (set != null) {
            for (QuoteListener listener : set) {
                listener.tick(contract);
            }
        }
    }

    public void addListener(TickType type, QuoteListener listener) {
        listeners.computeIfAbsent(type, t -> new CopyOnWriteArraySet<QuoteListener>()).add(listener);
    }

    public void removeListener(TickType type, QuoteListener listener) {
        Set<QuoteListener> set = listeners.get(type);
        if (set != null) {
            set.remove(listener);
        }
    }

    public void fire(TickType type, Contract contract) {
        Set<QuoteListener> set = listeners.get(type);
        if (set != null) {
            for (QuoteListener listener : set) {
                listener.tick(contract);
            }
        }
    }
}
