package feature.xmlalgo;

import java.util.Map;
import java.util.WeakHashMap;

import jclient.OpenOrder;

/**
 * Which algo strategy, and from which provider, each order was last given.
 */
public final class AlgoRegistry {
    private final Map<OpenOrder, AlgoKey> keys = new WeakHashMap<OpenOrder, AlgoKey>();

    public synchronized void register(OpenOrder order, AlgoKey key) {
        keys.put(order, key);
    }

    /** The key the order was registered with; null for none. */
    public synchronized AlgoKey keyOf(OpenOrder order) {
        return keys.get(order);
    }

    public synchronized void unregister(OpenOrder order) {
        keys.remove(order);
    }
}
