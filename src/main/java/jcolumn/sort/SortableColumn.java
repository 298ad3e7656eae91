package jcolumn.sort;

import java.util.Comparator;

/**
 * A column rows can be sorted by: it gives the comparator of its values for a sortable table.
 */
public interface SortableColumn {

    /** A column that keeps the rows in their own order. */
    SortableColumn DEFAULT = new SortableColumn() {
        @Override
        public Comparator getComparator(SortSpec spec) {
            return null;
        }
    };

    /** The comparator of the column's values, or null when the rows keep their order. */
    Comparator getComparator(SortSpec spec);

    /** The comparator a new sorter of the table starts with. */
    default Comparator createSorter(SortSpec spec) {
        return getComparator(spec);
    }
}
