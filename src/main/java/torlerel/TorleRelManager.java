package torlerel;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.Instrument2;

/**
 * The listeners of the generic ticks, by contract; each tick of a contract goes to its listeners.
 */
public class TorleRelManager {
    private final Map<Instrument2, CopyOnWriteArrayList<TorleRelListener>> listeners = new ConcurrentHashMap<>();

    public void add(Instrument2 contract, TorleRelListener listener) {
        listeners.compute(contract, (c, l) -> {
            CopyOnWriteArrayList<TorleRelListener> target = l != null ? l : new CopyOnWriteArrayList<>();
            target.addIfAbsent(listener);
            return target;
        });
    }

    /**
     * @param release true to forget the contract once its last listener is gone
     */
    public void remove(Instrument2 contract, TorleRelListener listener, boolean release) {
        List<TorleRelListener> list = listeners.get(contract);
        if (list == null) {
            return;
        }
        list.remove(listener);
        if (release && list.isEmpty()) {
            listeners.computeIfPresent(contract, (c, l) -> l.isEmpty() ? null : l);
        }
    }

    /** Hands the tick to the contract's listeners. */
    public void fire(Instrument2 contract, TorleRelBase tick, Object value) {
        List<TorleRelListener> list = listeners.get(contract);
        if (list != null) {
            for (TorleRelListener listener : list) {
                listener.onGenericTick(contract, tick, value);
            }
        }
    }
}
