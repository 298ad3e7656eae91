package jcolumn.sort;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jclient.OpenOrder;
import jclient.Position;
import jclient.PositionList;
import jclient.PositionModel;
import jclient.record.RecordMonitor;

import jcolumn.Column;

import jtable.basic.RowCollection;

/**
 * Sorts the rows of a position model by a column, and saves and restores their order so that a
 * table can go back to it.
 */
public abstract class BaseRowSorter {

    private final PositionModel model;

    protected BaseRowSorter(PositionModel model) {
        this.model = model;
    }

    public static <T> void sort(List<T> rows, Comparator<? super T> comparator) {
        Collections.sort(rows, comparator);
    }

    public PositionModel getModel() {
        return model;
    }

    public abstract void saveOrder(RowCollection<Position> rows);

    /** The rows in the saved order, or null when no order applies to them. */
    public abstract RowCollection restoreOrder(RowCollection rows);

    public abstract RowCollection sort(RowCollection rows, Column column, Comparator comparator, RecordMonitor monitor);

    /** An order row whose order has a parent. */
    protected boolean isChildRow(Position row) {
        if (row == null || !row.isOrderRow()) {
            return false;
        }
        OpenOrder order = row.getOpenOrder();
        return order != null && (order.getParent() != null || order.getParentId() != 0);
    }

    /** A row that sums others stays after the sorted rows. */
    protected boolean isSummaryRow(Column column, Position row, RecordMonitor monitor) {
        return row != null && row.isTotalRow();
    }

    /**
     * The rows with each child row put right after its parent; children are keyed by their own
     * order id and, among one parent, ordered by the comparator when there is one.
     */
    protected PositionList insertGroupedRows(PositionList rows, Map children, Comparator comparator) {
        Map<Long, PositionList> byParent = new HashMap<Long, PositionList>();
        for (Object value : children.values()) {
            Position child = (Position) value;
            OpenOrder order = child.getOpenOrder();
            long parentId = order.getParent() != null ? order.getParent().getId() : order.getParentId();
            PositionList list = byParent.get(parentId);
            if (list == null) {
                list = new PositionList();
                byParent.put(parentId, list);
            }
            list.add(child);
        }
        PositionList result = new PositionList();
        for (int i = 0; i < rows.size(); i++) {
            Position row = rows.get(i);
            result.add(row);
            if (row != null && row.isOrderRow()) {
                PositionList list = byParent.get(row.getOpenOrder().getId());
                if (list != null) {
                    if (comparator != null) {
                        Collections.sort(list, comparator);
                    }
                    result.addAll(list);
                }
            }
        }
        return result;
    }
}
