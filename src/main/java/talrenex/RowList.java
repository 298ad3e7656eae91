package talrenex;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a row group, in table order.
 */
public class RowList {
    private final List<OrderRow> rows = new ArrayList<OrderRow>();

    public synchronized void add(OrderRow row) {
        rows.add(row);
    }

    public synchronized boolean remove(OrderRow row) {
        return rows.remove(row);
    }

    public synchronized int size() {
        return rows.size();
    }

    public synchronized OrderRow getRow(int index) {
        return rows.get(index);
    }

    /** The report of the row at the index. */
    public ExecReportElement get(int index) {
        return getRow(index).getOrder();
    }
}
