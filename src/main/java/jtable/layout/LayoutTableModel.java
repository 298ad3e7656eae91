package jtable.layout;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import jclient.Position;

import jcolumn.Column;
import jcolumn.Layout;

import jtable.row.ColumnTableModel;

import trader.common.data.table.TableDataSource;

/**
 * A table model whose columns come from a layout and whose rows are held in a list.
 */
public class LayoutTableModel extends AbstractTableModel implements ColumnTableModel {
    private static final long serialVersionUID = 1L;

    private final LayoutModel layoutModel;
    private final TableDataSource dataSource;
    private final boolean flag;
    private final List<Object> rows = new ArrayList<>();

    /**
     * @param visible true if the table is shown at once
     */
    public LayoutTableModel(Layout layout, ColumnMode mode, boolean visible) {
        this(layout, mode, null, visible);
    }

    /**
     * @param dataSource the source of the rows, or null
     * @param dataAlive  true if the rows follow live data
     */
    public LayoutTableModel(Layout layout, ColumnMode mode, TableDataSource dataSource, boolean dataAlive) {
        this.layoutModel = new LayoutModel(layout, mode);
        this.dataSource = dataSource;
        this.flag = dataAlive;
    }

    public LayoutModel layoutModel() {
        return layoutModel;
    }

    /** @return the layout, which tells whether the columns are shown mirrored */
    public Layout getNav() {
        return layoutModel.getLayout();
    }

    /** @return the layout position of the column at the index; models that reorder columns override this */
    protected int getColumnPosition(int viewColIdx) {
        return viewColIdx;
    }

    public ColumnMode getMode() {
        return layoutModel.getMode();
    }

    public TableDataSource getDataSource() {
        return dataSource;
    }

    /** @return the flag the model was made with: shown at once, or following live data */
    public boolean isLive() {
        return flag;
    }

    @Override
    public int getRowCount() {
        return rows.size();
    }

    @Override
    public int getColumnCount() {
        return layoutModel.getColumnCount();
    }

    @Override
    public String getColumnName(int column) {
        Column c = layoutModel.getColumn(getColumnPosition(column), -1);
        return c == null ? "" : c.getHeaderText();
    }

    @Override
    public Column getColumn(int column, int row) {
        return layoutModel.getColumn(getColumnPosition(column), row);
    }

    /** @return the row at the index, or null out of range */
    public Object getRowAt(int row) {
        return row >= 0 && row < rows.size() ? rows.get(row) : null;
    }

    public Object getRowObject(int row) {
        return getRowAt(row);
    }

    /** The value of a position row is the column's value for it; other rows show themselves. */
    @Override
    public Object getValueAt(int row, int column) {
        Object value = getRowAt(row);
        Column c = layoutModel.getColumn(getColumnPosition(column), row);
        return c != null && value instanceof Position ? c.getValue((Position) value) : value;
    }

    public int addRow(Object row) {
        rows.add(row);
        int index = rows.size() - 1;
        fireTableRowsInserted(index, index);
        return index;
    }

    public void removeAllRows() {
        int count = rows.size();
        rows.clear();
        if (count > 0) {
            fireTableRowsDeleted(0, count - 1);
        }
    }

    /** Tells the table that every row changed. */
    public void refreshRows() {
        if (!rows.isEmpty()) {
            fireTableRowsUpdated(0, rows.size() - 1);
        }
    }
}
