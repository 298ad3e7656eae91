package belvalio.chart.share;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The lists of chart items (trendlines, markers) kept under their share keys; the charts drawing
 * them listen for changes.
 */
public abstract class SharedBaseGraphMap<TList extends List<TElement>, TElement> extends HashMap<ShareKey, TList> {

    private static final long serialVersionUID = 1L;

    private final transient List<ChangeListener> listeners = new CopyOnWriteArrayList<ChangeListener>();

    /** A new, empty list of items. */
    protected abstract TList createList();

    /** The key with the bar size given (null: not bound to a bar size). */
    public static ShareKey deriveKey(ShareKey key, Long barSize) {
        return key == null ? null : new ShareKey(key.getContractKey(), barSize);
    }

    public Map<ShareKey, TList> backingMap() {
        return this;
    }

    /** The list kept under the key, made (empty) when there is none. */
    public TList getOrCreate(ShareKey key) {
        TList list = get(key);
        if (list == null) {
            list = createList();
            put(key, list);
        }
        return list;
    }

    public void addChangeListener(ChangeListener listener) {
        listeners.add(listener);
    }

    public void removeChangeListener(ChangeListener listener) {
        listeners.remove(listener);
    }

    public void fireChanged() {
        ChangeEvent event = new ChangeEvent(this);
        for (ChangeListener listener : listeners) {
            listener.stateChanged(event);
        }
    }

    @Override
    public boolean equals(Object o) {
        return this == o;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(this);
    }
}
