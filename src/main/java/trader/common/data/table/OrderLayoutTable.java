package trader.common.data.table;

import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import jclient.OpenOrder;

import jtable.row.RowModel;

/**
 * A table of the rows of one order (its legs, say), in the order that the row model shows them.
 * refreshRows repaints the rows after their data changed.
 */
public class OrderLayoutTable extends JTable {

    private final RowModel m_rowModel;
    private final OpenOrder m_order;
    private final RowsModel m_model;

    public OrderLayoutTable(RowModel rowModel, OpenOrder order) {
        m_rowModel = rowModel;
        m_order = order;
        m_model = new RowsModel();
        setModel(m_model);
    }

    public OpenOrder getOrder() {
        return m_order;
    }

    /**
     * Tells the table that the rows changed: only the rows in view, or all of them (which also
     * takes rows added or removed).
     */
    public void refreshRows(boolean onlyVisible) {
        int count = getRowCount();
        if (!onlyVisible || count == 0) {
            m_model.fireTableDataChanged();
            return;
        }
        Rectangle view = getVisibleRect();
        int first = rowAtPoint(view.getLocation());
        int last = rowAtPoint(new Point(view.x, view.y + view.height - 1));
        m_model.fireTableRowsUpdated(first < 0 ? 0 : first, last < 0 ? count - 1 : last);
    }

    /** One row a shown row of the row model, in a single column that holds the row. */
    private final class RowsModel extends AbstractTableModel {

        @Override
        public int getRowCount() {
            return m_rowModel.size();
        }

        @Override
        public int getColumnCount() {
            return 1;
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            return m_rowModel.get(rowIndex);
        }
    }
}
