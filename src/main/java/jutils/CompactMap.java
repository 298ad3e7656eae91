/*
 * Wraps a HashMap and passes each Map call on to it, while put and putAll record the largest size
 * reached and remove calls compact, which swaps in a freshly sized copy once the size falls to a
 * third of that peak. The key, value and entry views read the map field on every call, so they
 * stay live across swaps.
 */
package jutils;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.AbstractSet;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import twslaunch.jutils.CollectionHelper;
import twslaunch.jutils.MessageWriter;

/**
 * Map wrapper that limits the memory held by a HashMap after it has
 * grown and shrunk again: once removals bring the size down to a third
 * of the peak size, the backing map is rebuilt at a smaller capacity.
 * 
 */
public class CompactMap<K,V> implements Map<K,V>, Serializable {

    /**
     * Starts with capacity 512 and load factor 0.95, and each rebuilt map keeps the same 0.95
     * factor.
     */
    private HashMap<K,V> map = new HashMap<K,V>(512,0.95f);
    /**
     * Largest size seen since construction or the last compaction; it starts at 0.
     */
    private int peakSize;

    /**
     * Neither resets peakSize nor shrinks the map, so the capacity from earlier growth stays until
     * a later remove runs compact.
     */
    @Override
	public void clear() {
        map.clear();
    }

    @Override
	public boolean containsKey(Object key) {
    	return map.containsKey(key);
    }

    @Override
	public boolean containsValue(Object value) {
        return map.containsValue(value);
    }

    @Override
	public Set<Map.Entry<K,V>> entrySet() {
        return new AbstractSet<Map.Entry<K,V>>() {
            @Override
            public Iterator<Map.Entry<K,V>> iterator() { return map.entrySet().iterator(); }
            @Override
            public int size() { return map.size(); }
            @Override
            public boolean contains(Object o) { return map.entrySet().contains(o); }
        };
    }

    @Override
	public boolean equals(Object obj) {
        return map.equals(obj);
    }

    @Override
	public V get(Object key) {
        return map.get(key);
    }

    @Override
	public int hashCode() {
        return map.hashCode();
    }

    @Override
	public boolean isEmpty() {
        return map.isEmpty();
    }

    @Override
	public Set<K> keySet() {
        return new AbstractSet<K>() {
            @Override
            public Iterator<K> iterator() { return map.keySet().iterator(); }
            @Override
            public int size() { return map.size(); }
            @Override
            public boolean contains(Object o) { return map.containsKey(o); }
        };
    }

    @Override
	public int size() {
        return map.size();
    }

    @Override
	public Collection<V> values() {
        return new AbstractCollection<V>() {
            @Override
            public Iterator<V> iterator() { return map.values().iterator(); }
            @Override
            public int size() { return map.size(); }
        };
    }

    /**
     * @see HashMap#put(java.lang.Object, java.lang.Object)
     *
     * @return old value
     */
    @Override
	public V put(K key, V value) {
        V old = map.put(key, value);
        // Replacing the value of an existing key leaves the size unchanged, so the peak only rises
        // when a new key is added.
        if (map.size()>peakSize) {
            peakSize = map.size();
        }
        return old;
    }

    @Override
	public void putAll(Map<? extends K, ? extends V> input)
    {
        map.putAll(input);
        if (map.size() <= peakSize)
        {
            return;
        }
        peakSize = map.size();
    }

    @Override
	public V remove(Object key) {
        V old = map.remove(key);
        // Runs after every remove, even when the key was absent.
        compact();
        return old;
    }

    private void compact() {
        // With a peak of 300, compaction starts once the size is 100 or less. With a peak below 3
        // the threshold is 0, so a rebuild happens only when the map is empty.
        if (map.size() > peakSize / 3) {
            return;
        }
        // Example: 100 entries give a requested capacity of 120, which HashMap rounds up to 128.
        int newCapacity = (int) (map.size() * 1.2);
        HashMap<K,V> compact = new HashMap<K,V>(newCapacity, 0.95f);
        compact.putAll(map);
        // views returned by this class read the current map, so they keep reflecting this map.
        map = compact;
        // Resets the peak to the current size, so the next compaction needs the size to fall to a
        // third of this smaller figure.
        peakSize = map.size();
    }

    public void putCallback(String option, MessageWriter callback)
    {
    	// Hands the backing map straight to the helper, so the peak tracking in put does not run
    	// here.
    	CollectionHelper.putValue(map, option, callback);
    }

    @Override
	public String toString() {
        return map.toString();
    }
}
