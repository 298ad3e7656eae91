/*
 * Orders collections by the result of compareNullable, then by size, then pair by pair in
 * iteration order using the supplied element comparator.
 */
package jutils;

import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;

/**
 * Compares two collection instances
 */
public class CollectionComparator<T extends Collection<E>, E> implements Comparator<T> {
    private final Comparator< E> elementComparator;

    public CollectionComparator(Comparator< E> elementComparator) {
        this.elementComparator = elementComparator;
    }

    @Override
    public int compare(final T o1, final T o2) {
        int after = CollectionUtils.compareNullable(o1, o2);

        if (after == 0 && o1 != null) {
            after = o1.size() - o2.size();
            if (after == 0) {
                Iterator< E> n = o1.iterator(),  h = o2.iterator();
                // Equal sizes mean h has a next element whenever n does; the loop stops at the
                // first pair that does not compare as equal.
                while (n.hasNext() && after == 0) {
                    after = elementComparator.compare(n.next(), h.next() );
                }
            }
        }
        return after;
    }
}
