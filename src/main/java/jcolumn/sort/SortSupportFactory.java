package jcolumn.sort;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Comparator;

import javax.swing.JTable;
import javax.swing.table.JTableHeader;

import twslaunch.trader.common.AccountSearchListener;

/**
 * Lets a table be sorted by clicking its header: a click on a column sorts by it, a second click
 * on the same column turns the direction round. The table's model must be a SortSpec and the
 * table SortAware; destroying the returned handle removes the support.
 */
public final class SortSupportFactory {

    private SortSupportFactory() {
    }

    public static AccountSearchListener create(final JTable table) {
        final MouseAdapter listener = new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent event) {
                int viewColumn = table.columnAtPoint(event.getPoint());
                if (viewColumn < 0 || !(table.getModel() instanceof SortSpec)) {
                    return;
                }
                sortBy((SortSpec) table.getModel(), table.convertColumnIndexToModel(viewColumn));
                if (table instanceof SortAware) {
                    ((SortAware) table).sort();
                }
            }
        };
        final JTableHeader header = table.getTableHeader();
        if (header != null) {
            header.addMouseListener(listener);
        }
        return new AccountSearchListener() {
            @Override
            public void destroy() {
                if (header != null) {
                    header.removeMouseListener(listener);
                }
            }
        };
    }

    /** Sorts by the column, or turns the direction round when it is already the sort column. */
    static void sortBy(SortSpec spec, int column) {
        Comparator comparator = spec.getColumnSpec(column).createSorter(spec);
        Sorter current = spec.getSorter();
        if (current != null && comparator != null && comparator == current.getComparator()) {
            current.setDirection(current.getDirection().invert());
            return;
        }
        Sorter sorter = new Sorter(comparator);
        if (current != null) {
            sorter.setFilter(current.getFilter());
        }
        spec.setSorter(sorter);
    }
}
