package feature.fyi;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Items kept in a collection of the subclass's kind (ordered or sorted) and found again by the
 * key that the extractor gives each; an item put under a key that is taken replaces the old one.
 */
class KeyedCollection<T, K, C extends Collection<T>> {
    protected final C items;
    private final KeyExtractor<T, K> keyExtractor;
    private final Map<K, T> byKey = new HashMap<K, T>();

    KeyedCollection(C items, KeyExtractor<T, K> keyExtractor) {
        this.items = items;
        this.keyExtractor = keyExtractor;
    }

    public void add(T item) {
        final T old = byKey.put(keyExtractor.extractKey(item), item);
        if (old != null) {
            items.remove(old);
        }
        items.add(item);
    }

    public T get(K key) {
        return byKey.get(key);
    }

    public boolean remove(T item) {
        byKey.remove(keyExtractor.extractKey(item));
        return items.remove(item);
    }

    public int size() {
        return items.size();
    }
}
