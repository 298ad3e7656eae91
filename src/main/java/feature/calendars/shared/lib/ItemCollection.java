/*
 * Base for keyed collections of JSON-convertible items that keep insertion order, expose iteration
 * through a ReadOnlyIterator and serialize as a JSON array of each item's JSON form. Subclasses
 * add entries through the protected put.
 */
package feature.calendars.shared.lib;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public abstract class ItemCollection<K, T extends JsonConvertible>
        implements Iterable<T> {
    private final Map<K, T> entries;

    private static String[] guard;

    static {
        if (getGuard() == null) {
            setGuard(new String[1]);
        }
    }

    protected ItemCollection() {
        // LinkedHashMap keeps items in insertion order, which both iteration and toJson follow.
        // Putting an existing key replaces its value without moving it.
        entries = new LinkedHashMap<K, T>();
    }

    protected void put(K key, T value) {
        entries.put(key, value);
    }

    public T get(String key) {
        return entries.get(key);
    }

    public int size() {
        return entries.size();
    }

    @Override
    public Iterator<T> iterator() {
        return new ReadOnlyIterator<T>(entries.values().iterator());
    }

    public JSONArray toJson() throws JSONException {
        final List<Object> items = new ArrayList<Object>();
        for (T item : this) {
            items.add(item.toJson());
        }
        return new JSONArray(items);
    }



    public static void setGuard(String[] guard) {
        ItemCollection.guard = guard;
    }

    public static String[] getGuard() {
        return guard;
    }

}
