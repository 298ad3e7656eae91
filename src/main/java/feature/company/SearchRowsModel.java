package feature.company;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import jclient.selectmenu.ActionFactory;

/**
 * A table of the company search: the rows found, of which those that pass the filter are shown in
 * the order they came, until the table sorts them.
 */
abstract class SearchRowsModel<R> extends AbstractTableModel {

    /** The owner context that the rows are picked for; the picks reach it through the window's callback. */
    private final ActionFactory actionFactory;
    final List<R> allRows = new ArrayList<R>();
    final List<R> rows = new ArrayList<R>();
    private final SortState sortState = new SortState();
    private TypeFilter filter = TypeFilter.ALL;

    SearchRowsModel(ActionFactory actionFactory) {
        this.actionFactory = actionFactory;
    }

    /** Whether the filter shows the row. */
    abstract boolean accepts(TypeFilter filter, R row);

    void setFilter(TypeFilter filter) {
        this.filter = filter == null ? TypeFilter.ALL : filter;
        applyFilter();
    }

    SortState sortState() {
        return sortState;
    }

    /** Sorts the rows shown in the given order. */
    void sort(Comparator<R> order) {
        Collections.sort(rows, order);
        sortState.setSorted(true);
        fireTableDataChanged();
    }

    void applyFilter() {
        rows.clear();
        for (R row : allRows) {
            if (accepts(filter, row)) {
                rows.add(row);
            }
        }
        sortState.setSorted(false);
        fireTableDataChanged();
    }

    /**
     * @param fallback the row taken when the first is not shown (-1 for none)
     * @return the row shown there, null when there is none
     */
    R getRow(int row, int fallback) {
        int index = row >= 0 && row < rows.size() ? row : fallback;
        return index >= 0 && index < rows.size() ? rows.get(index) : null;
    }

    @Override
    public int getRowCount() {
        return rows.size();
    }
}
