package jcolumn.sort;

import java.util.Comparator;
import java.util.Map;

import jclient.Position;

/**
 * Orders rows by the index their row id had when the order was saved; rows not saved go last.
 */
class RowOrderComparator implements Comparator<Position> {

    private final KeyedRowSorter sorter;
    private final Map idToIndex;

    RowOrderComparator(KeyedRowSorter sorter, Map idToIndex) {
        this.sorter = sorter;
        this.idToIndex = idToIndex;
    }

    @Override
    public int compare(Position a, Position b) {
        return Integer.compare(indexOf(a), indexOf(b));
    }

    private int indexOf(Position row) {
        Object index = idToIndex.get(Integer.valueOf(row.getRowId()));
        return index == null ? Integer.MAX_VALUE : ((Integer) index).intValue();
    }
}
