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
