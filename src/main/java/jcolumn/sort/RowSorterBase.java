package jcolumn.sort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import jclient.Position;
import jclient.RowTable;
import jclient.TableRow;
import jclient.record.RecordMonitor;

import jcolumn.Column;

import jtable.basic.RowCollection;

/**
 * Sorts the rows of a row table: getRow picks the rows that take part, which are sorted by the
 * comparator; the others keep their places.
 */
public abstract class RowSorterBase extends BaseRowSorter {

    private final RowTable table;
    private List<Object> savedOrder;

    protected RowSorterBase(RowTable table) {
        super(null);
        this.table = table;
    }

    public RowTable getTable() {
        return table;
    }

    /** The row at i that takes part in sorting, or null for one that keeps its place. */
    protected abstract TableRow getRow(RowCollection rows, int i);

    @Override
    public void saveOrder(RowCollection<Position> rows) {
        savedOrder = new ArrayList<Object>(rows.asList());
    }

    @Override
    public RowCollection restoreOrder(RowCollection rows) {
        if (savedOrder == null || savedOrder.size() != rows.size()) {
            return null;
        }
        rows.asList().clear();
        rows.asList().addAll(savedOrder);
        return rows;
    }

    @Override
    public RowCollection sort(RowCollection rows, Column column, Comparator comparator, RecordMonitor monitor) {
        List<Integer> places = new ArrayList<Integer>();
        List<Object> sorted = new ArrayList<Object>();
        for (int i = 0; i < rows.size(); i++) {
            TableRow row = getRow(rows, i);
            if (row != null) {
                places.add(i);
                sorted.add(row);
            }
        }
        Collections.sort(sorted, comparator);
        List list = rows.asList();
        for (int i = 0; i < places.size(); i++) {
            list.set(places.get(i), sorted.get(i));
        }
        return rows;
    }
}
