package jutils;

import java.util.Comparator;

/**
 * A convenience comparator which compares two objects using the <code>Comparable</code> interface
 *
 */
public class NaturalOrderComparator< T extends Comparable< T>> implements Comparator< T> {
    @Override
    public int compare(final T o1, final T o2) {
        // Null ordering comes from compareNullable. compareTo decides only when that reports a
        // tie.
        int after = CollectionUtils.compareNullable(o1, o2);
        if (after == 0 && o1 != null) {
            after = o1.compareTo(o2);
        }
        return after;
    }
}
