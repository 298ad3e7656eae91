package jcolumn.sort;

import java.util.Comparator;

/**
 * Makes the comparator of a sort.
 */
public interface ComparatorFactory {

    Comparator create(SortSpec spec);
}
