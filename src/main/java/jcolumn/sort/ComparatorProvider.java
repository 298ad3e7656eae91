package jcolumn.sort;

import java.util.Comparator;

import jtable.layout.LayoutTableModel;

/**
 * A column that gives the comparator its rows are sorted with. A table model without a sort
 * spec of its own is treated as none.
 */
public interface ComparatorProvider {

    Comparator getComparator(SortSpec spec);

    default Comparator getComparator(LayoutTableModel model) {
        return getComparator(model instanceof SortSpec ? (SortSpec) model : null);
    }
}
