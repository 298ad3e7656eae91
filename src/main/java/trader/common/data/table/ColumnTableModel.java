package trader.common.data.table;

import jclient.ClientApp;

import jcolumn.Column;
import jcolumn.Layout;

import jtable.layout.ColumnMode;

/**
 * A table model whose columns are taken from a layout. A subclass picks the columns of the layout
 * in createColumns; rebuildColumns runs it again after the layout or the choice changes.
 */
public abstract class ColumnTableModel implements jtable.row.ColumnTableModel {

    private final Layout layout;
    private final ColumnMode mode;
    private ColumnList columns = new ColumnList();

    protected ColumnTableModel(Layout layout, ColumnMode mode) {
        this.layout = layout;
        this.mode = mode;
    }

    public Layout getLayout() {
        return layout;
    }

    /** Which columns of the layout the table shows. */
    public ColumnMode getMode() {
        return mode;
    }

    /** Builds the columns again from the layout. */
    public void rebuildColumns() {
        ColumnList created = createColumns(ClientApp.getInstance(), layout);
        columns = created == null ? new ColumnList() : created;
    }

    /** The columns of the table, picked from the layout. */
    protected abstract ColumnList createColumns(ClientApp context, Layout layout);

    /** The table column for a column of the layout: the layout's own column. */
    protected Column createColumn(ClientApp context, Column column, Layout layout) {
        return column;
    }

    @Override
    public int getColumnCount() {
        return columns.size();
    }

    @Override
    public Column getColumn(int column, int row) {
        return column >= 0 && column < columns.size() ? columns.get(column) : null;
    }
}
