package jcolumn.sort;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Sorts and filters the rows of a table: a comparator, the direction it is applied in, and an
 * optional filter text that a row's text must contain.
 */
public class Sorter<T> {

    private final Comparator<T> comparator;
    private SortDirection direction = SortDirection.ASCENDING;
    private String filter;

    public Sorter(Comparator<T> comparator) {
        this.comparator = comparator;
    }

    public Comparator<T> getComparator() {
        return comparator;
    }

    public SortDirection getDirection() {
        return direction;
    }

    public void setDirection(SortDirection direction) {
        this.direction = direction;
    }

    public String getFilter() {
        return filter;
    }

    /** Only rows whose text contains the filter, ignoring case, pass; null lets all pass. */
    public void setFilter(String filter) {
        this.filter = filter == null || filter.isEmpty() ? null : filter.toLowerCase();
    }

    public boolean accepts(Object item) {
        return filter == null || (item != null && item.toString().toLowerCase().contains(filter));
    }

    /** Sorts the list in place; without a comparator it keeps its order. */
    public void sort(List<T> items) {
        if (comparator == null) {
            return;
        }
        Collections.sort(items, direction == SortDirection.ASCENDING ? comparator : comparator.reversed());
    }

    /** Compares in the sorter's direction. */
    public int compare(T a, T b) {
        return comparator == null ? 0 : direction.result(comparator.compare(a, b));
    }
}
