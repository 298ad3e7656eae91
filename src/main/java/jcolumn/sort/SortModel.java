package jcolumn.sort;

import java.util.Comparator;

import jcolumn.Column;
import jcolumn.TickerColumn;

/**
 * What a table is sorted by: a column and a direction. A live sort sorts again whenever values
 * change; a stable sort keeps rows with equal values in their order.
 */
public class SortModel extends PageSorter {

    private Column column;
    private SortDirection direction = SortDirection.ASCENDING;
    private boolean liveSort;
    private boolean stableSort = true;

    public Column getColumn() {
        return column;
    }

    public void setColumn(Column column, SortDirection direction) {
        this.column = column;
        this.direction = direction == null ? SortDirection.ASCENDING : direction;
    }

    public SortDirection getDirection() {
        return direction;
    }

    public boolean isLiveSort() {
        return liveSort;
    }

    public void setLiveSort(boolean liveSort) {
        this.liveSort = liveSort;
    }

    public boolean isStableSort() {
        return stableSort;
    }

    public void setStableSort(boolean stableSort) {
        this.stableSort = stableSort;
    }

    /** The comparator of the sort column in the sort direction, or null when nothing is sorted. */
    public Comparator getComparator() {
        if (!(column instanceof TickerColumn)) {
            return null;
        }
        Comparator comparator = ((TickerColumn) column).getComparator(null);
        return direction == SortDirection.ASCENDING ? comparator : comparator.reversed();
    }
}
