package jcolumn.sort;

import java.util.Comparator;

import jclient.RowTable;

import jcolumn.Column;

import jtable.basic.ActiveTable;

/**
 * The model of a row table that sorts its rows by a column; createSorter makes the sorter.
 */
public abstract class SortableTableModel {

    private final RowTable table;
    private final ActiveTable activeTable;
    private BaseRowSorter sorter;

    protected SortableTableModel(RowTable table, ActiveTable activeTable) {
        this.table = table;
        this.activeTable = activeTable;
    }

    public RowTable getTable() {
        return table;
    }

    public ActiveTable getActiveTable() {
        return activeTable;
    }

    protected abstract BaseRowSorter createSorter();

    public BaseRowSorter getSorter() {
        if (sorter == null) {
            sorter = createSorter();
        }
        return sorter;
    }

    /** Sorts the table's rows by the column in the direction. */
    public SortResult sort(SortColumn column, SortDirection direction) {
        Comparator comparator = column.getComparator(null);
        if (comparator == null) {
            return new SortResult(null);
        }
        if (direction == SortDirection.DESCENDING) {
            comparator = comparator.reversed();
        }
        Column sortColumn = column instanceof Column ? (Column) column : null;
        return new SortResult(getSorter().sort(table.getRows(), sortColumn, comparator, null));
    }
}
