package talrenex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;

import jutils.Observer2;

/**
 * The rows of an execution table, one OrderRow an order (its reports, the fills, are the row's
 * children, shown below it while it is expanded), in the order of up to three sort keys.
 * Its listeners are told after each refresh; its view is the ExecTable that shows it.
 */
public class ExecRowsModel extends AbstractTableModel {
    private final List<OrderRow> rows = new ArrayList<OrderRow>();
    private final List<Observer2<ExecRowsModel>> listeners = new CopyOnWriteArrayList<Observer2<ExecRowsModel>>();
    private final ExecSortKey[] sortKeys = { ExecSortKey.NULL, ExecSortKey.NULL, ExecSortKey.NULL };
    private final ExecTableColumnCollection columns;
    private final ExecDisplayField texts = new ExecDisplayField();
    private boolean loading;

    public ExecRowsModel(ExecTableColumnCollection columns) {
        this.columns = columns;
    }

    public ExecTableColumnCollection getColumns() {
        return columns;
    }

    @Override
    public int getColumnCount() {
        return columns.getColumnCount();
    }

    @Override
    public String getColumnName(int column) {
        return columns.getColumn(column).getName();
    }

    @Override
    public synchronized int getRowCount() {
        return rows.size();
    }

    /** The row at the index, or null outside the table. */
    public synchronized OrderRow getRow(int index) {
        return index >= 0 && index < rows.size() ? rows.get(index) : null;
    }

    /** Every cell of a row hands its renderer the row itself. */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        return getRow(rowIndex);
    }

    public synchronized int indexOf(OrderRow row) {
        return rows.indexOf(row);
    }

    /** Keys are numbered from 1. */
    public ExecSortKey getSortKey(int n) {
        return sortKeys[n - 1];
    }

    public void setSortKeys(ExecSortKey first, ExecSortKey second, ExecSortKey third) {
        sortKeys[0] = first == null ? ExecSortKey.NULL : first;
        sortKeys[1] = second == null ? ExecSortKey.NULL : second;
        sortKeys[2] = third == null ? ExecSortKey.NULL : third;
    }

    /**
     * Orders the rows by the cell texts of the key columns, numbers by value, and refreshes.
     */
    public void sort() {
        synchronized (this) {
            Collections.sort(rows, new Comparator<OrderRow>() {
                public int compare(OrderRow a, OrderRow b) {
                    for (ExecSortKey key : sortKeys) {
                        if (key.getColumn() < 0) {
                            continue;
                        }
                        int c = compareText(texts.format(key.getColumn(), a).toString(),
                                texts.format(key.getColumn(), b).toString());
                        if (c != 0) {
                            return key.isAscending() ? c : -c;
                        }
                    }
                    return 0;
                }
            });
            layOut();
        }
        refresh(this);
    }

    /** The rows laid out again: each top-level row, and under an expanded one a row for each of its reports. */
    synchronized void layOut() {
        List<OrderRow> top = new ArrayList<OrderRow>();
        for (OrderRow row : rows) {
            if (row.getParent() == null) {
                top.add(row);
            } else {
                row.destroy();
            }
        }
        rows.clear();
        for (OrderRow row : top) {
            rows.add(row);
            for (int i = 0; row.isExpanded() && i < row.getChildren().size(); i++) {
                rows.add(new OrderRow(getView(this), row.getChildren().get(i), row, true));
            }
        }
    }

    private static int compareText(String a, String b) {
        try {
            return Double.compare(Double.parseDouble(a.replace(",", "")), Double.parseDouble(b.replace(",", "")));
        } catch (NumberFormatException e) {
            return a.compareToIgnoreCase(b);
        }
    }

    public void addListener(Observer2<ExecRowsModel> listener) {
        listeners.add(listener);
    }

    public void removeListener(Observer2<ExecRowsModel> listener) {
        listeners.remove(listener);
    }

    /** A load begins: the rows of the last load go. */
    public void onStart() {
        loading = true;
        synchronized (this) {
            for (OrderRow row : rows) {
                row.destroy();
            }
            rows.clear();
        }
        refresh(this);
    }

    /** A load ends: the rows are sorted and shown. */
    public void onStop() {
        loading = false;
        sort();
    }

    /** A list of reports replaces the rows; one report is taken as a row update. */
    public void onUpdate(Object o) {
        if (o instanceof ExecReportElement) {
            onRowUpdate((ExecReportElement) o, true);
        } else if (o instanceof List) {
            synchronized (this) {
                for (OrderRow row : rows) {
                    row.destroy();
                }
                rows.clear();
            }
            for (Object report : (List<?>) o) {
                if (report instanceof ExecReportElement) {
                    onRowUpdate((ExecReportElement) report, false);
                }
            }
            if (!loading) {
                sort();
            }
        } else {
            refresh(this);
        }
    }

    /**
     * The row of the report takes its new values; a further fill of a row's order joins that row
     * (OrderRow.addOrder); any other report without a row gets one at the end, once a view can hold it.
     */
    public void onRowUpdate(ExecReportElement report, boolean updated) {
        int index = -1;
        OrderRow row = null;
        synchronized (this) {
            for (int i = 0; i < rows.size(); i++) {
                OrderRow r = rows.get(i);
                if (r.getParent() == null && (r.getChildren().contains(report) || report.getOrderId() != 0 && report.getOrderId() == r.getOrder().getOrderId())) {
                    index = i;
                    row = r;
                    break;
                }
            }
            if (row != null && !row.getChildren().contains(report)) {
                row.addOrder(report, false);
            }
            if (row == null) {
                ExecTable view = getView(this);
                if (view == null) {
                    return;
                }
                rows.add(new OrderRow(view, report, null, false));
                index = rows.size() - 1;
            }
        }
        if (row != null) {
            row.updateValues(row.isExpanded());
            if (!loading) {
                fireTableRowsUpdated(index, index);
            }
        } else if (!loading) {
            fireTableRowsInserted(index, index);
        }
    }

    /** The ExecTable that shows this model: a table listens to its model. */
    static ExecTable getView(ExecRowsModel notifier) {
        for (TableModelListener l : notifier.getTableModelListeners()) {
            if (l instanceof ExecTable) {
                return (ExecTable) l;
            }
        }
        return null;
    }

    static void refresh(ExecRowsModel notifier) {
        notifier.fireTableDataChanged();
        for (Observer2<ExecRowsModel> listener : notifier.listeners) {
            listener.update(notifier);
        }
    }
}
