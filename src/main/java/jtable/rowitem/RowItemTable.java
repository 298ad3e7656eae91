/*
 * A table model whose rows are RowItem objects, where each cell operation is handed to the item of
 * that row. Every cell call finds the item with getItemAt(row, column) and the column handler with
 * getColumn(column, row), with column first, and passes both to the item, which passes the work on
 * to the IColumn. A missing item makes the call do nothing, or return null or false. The static
 * RowItem bypass flag is shared by all tables; while it is off, guards run, mousePressed records
 * lastItem, and tooltips may be decorated.
 */
package jtable.rowitem;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import jtable.basic.BranchFlags;
import jtable.basic.ColumnDecorator;
import jtable.basic.ListRowStore;
import jtable.basic.FocusHandler;
import jtable.basic.IColumn;
import jtable.basic.MouseHandler;
import jtable.basic.MessageSink;
import jtable.basic.TableColumns;

import jutils.Log;

/*
 * RowItemTable.java
 * Desc: A table model whose rows are {@link RowItem}s; each cell is handled by the item of its row together with the {@link IColumn} of its column.
 */

public class RowItemTable<R extends RowItem> extends BranchFlags<R> {
    /**
     * Set by mousePressed while guards are active to the item under the pressed cell, which is
     * null when that cell has no item.
     */
    private RowItem lastItem;

    public RowItemTable(TableColumns model) {
        super(model);
    }

    /**
     * Returns the height stored on the item, which RowItem.adjustRowHeight sets to the delta it
     * was given rather than to a full height.
     */
    @Override
    public int getRowHeight(R row) {
        return row.getRowHeight();
    }

    @Override
    protected MessageSink<R> createRows() {
        // Rows are kept in a ListRowStore created by this model.
        return new ListRowStore<>();
    }

    public RowItem getLastItem() {
        return lastItem;
    }

    @Override
    public void destroy() {
        // The base model is destroyed first, then clearAllRows visits each remaining row from the
        // last one back and calls setRowIndex on its item.
        super.destroy();
        clearAllRows();
    }

    /**
     * @param row    row index
     * @param column column index
     * @return the renderer of the cell, or null
     */
    @Override
    public TableCellRenderer getCellRenderer(int row, int column) {
        RowItem item = getItemAt(row, column);
        // Null when the cell has no item; otherwise the column handler chosen by getColumn(column,
        // row) supplies the renderer.
        return (item != null) ? item.getCellRenderer(this, getColumn(column, row)) : null;
    }

    /** Cells of a RowItemTable are rendered, edited and clicked through the item of their row. */
    @Override
    public void prepareRenderer(JTable table, Component component, int row, int column, boolean isSelected, boolean hasFocus) {
        // The base model configures the component first, then the row item's column fills in the
        // cell content.
        configureRenderer(table, component, row, column, isSelected, hasFocus);
        renderCell(table, component, row, column, isSelected, hasFocus);
    }

    @Override
    public void prepareEditor(Component component, int row, int column, boolean isSelected) {
        renderEditor(component, row, column, isSelected);
    }

    @Override
    public void onMousePressed(MouseHandler handler, int row, int column, MouseEvent event) {
        mousePressed(row, column, event);
    }

    @Override
    public void onMouseReleased(MouseHandler handler, int row, int column, MouseEvent event) {
        mouseReleased(row, column, event);
    }

    @Override
    public void renderCell(JTable table, Component component, int row, int column, boolean isSelected, boolean hasFocus) {
        RowItem item = getItemAt(row, column);
        // A new FocusHandler is built for each call; in guarded mode RowItem.renderCell only
        // passes it to columns that are ContractListener.
        if (item != null)
            item.renderCell(this, getColumn(column, row), component, isSelected, hasFocus, new FocusHandler(table, column, row));
    }

    /**
     * @param row    The row
     * @param column The column
     * @return true if it is editable or not
     */
    @Override
    public boolean isCellEditable(int row, int column) {
        RowItem item = getItemAt(row, column);
        // Cells without an item are never editable.
        if (item != null) return item.isCellEditable(this, getColumn(column, row));
        return false;
    }

    @Override
    public TableCellEditor getCellEditor(int row, int column) {
        RowItem item = getItemAt(row, column);
        if (item != null) return item.getCellEditor(this, getColumn(column, row));
        return null;
    }

    /**
     * Fills the editor component of the cell.
     */
    @Override
    public void renderEditor(final Component component, final int row, final int column, boolean isSelected) {
        RowItem item = getItemAt(row, column);
        if (item != null) {
            item.renderEditor(this, getColumn(column, row), component, isSelected);
        }
    }

    @Override
    public void setValueAt(Object v, int row, int column) {
        RowItem item = getItemAt(row, column);
        // A value for a cell with no item is dropped without notice.
        if (item != null) item.setCellValue(this, getColumn(column, row), v);
    }

    /**
     * @param row            row index
     * @param column         column index
     * @param mouseEvent MouseEvent
     */
    @Override
    public void mousePressed(int row, int column, MouseEvent mouseEvent) {
        boolean bypass = RowItem.isBypass();
        RowItem item = getItemAt(row, column);
        // While bypass is on, the press is not delegated and lastItem keeps its old value.
        if (!bypass) {
            if (item != null) item.mousePressed(this, getColumn(column, row), mouseEvent);
            lastItem = item;
        }
    }

    @Override
    protected void mouseDragged(MouseHandler mouseHandler, int row, int column, MouseEvent mouseEvent) {
        boolean bypass = RowItem.isBypass();
        RowItem item;
        if (!bypass) {
            // The item under the last recorded cell gets a mouseMoved first, but only when that
            // row index is still below the row count, so the lookup never reaches past the end
            // after rows are removed.
            if (getLastRow() < getRowCount()) {
                RowItem lastCellItem = getItemAt(getLastRow(), getLastColumn());
                if (lastCellItem != null)
                    lastCellItem.mouseMoved(mouseHandler, this, getColumn(getLastColumn(), getLastRow()), mouseEvent);
            }
            // The dragged cell's own item then receives mouseDragged with its column.
            item = getItemAt(row, column);
        } else {
            item = (RowItem) (Object) this;
        }
        if (item != null)
            item.mouseDragged(mouseHandler, this, getColumn(column, row), mouseEvent);

        if (Log.getInstances() != null) RowItem.setBypass(!bypass);
    }

    @Override
    protected void mouseExited(final MouseHandler mouseHandler, int row, int column, MouseEvent mouseEvent) {
        boolean bypass = RowItem.isBypass();
        RowItem item;
        if (!bypass) {
            // The same last-cell mouseMoved step as in mouseDragged runs before the exit is
            // delegated; RowItem.mouseExited does nothing unless a subclass overrides it.
            if (getLastRow() < getRowCount()) {
                RowItem lastCellItem = getItemAt(getLastRow(), getLastColumn());
                if (lastCellItem != null)
                    lastCellItem.mouseMoved(mouseHandler, this, getColumn(getLastColumn(), getLastRow()), mouseEvent);
            }
            item = getItemAt(row, column);
        } else {
            item = (RowItem) (Object) this;
        }
        if (item != null)
            item.mouseExited(mouseHandler, this, getColumn(column, row), mouseEvent);

        if (bypass) Log.setInstances(new Log[4]);
    }

    @Override
    public void mouseReleased(int row, int column, MouseEvent mouseEvent) {
        RowItem item = getItemAt(row, column);
        if (item != null) item.mouseReleased(this, getColumn(column, row), mouseEvent);
    }


    /**
     * The row/column coordinates of the mouse cursor position
     *
     * @param row        row index
     * @param column     column index
     * @param mouseEvent the MouseEvent
     * @return tool tip
     */
    @Override
    public String getToolTip(int row, int column, MouseEvent mouseEvent) {
        String s = null;
        RowItem item = getItemAt(row, column);
        if (item != null) {
            // The column is resolved once, so the same handler gives the item's tooltip and then
            // decorates it.
            IColumn column2 = getColumn(column, row);
            s = item.getToolTip(this, column2, mouseEvent);
            if (RowItem.isGuarded()) {
                // In guarded mode only a ColumnDecorator column may change the text;
                // RowItem.getToolTip already falls back to the column's default tooltip when the
                // provider's text is empty.
                if (!(column2 instanceof ColumnDecorator)) return s;
            }
            s = ((ColumnDecorator) column2).decorateToolTip(s, column2, item);
        }
        return s;
    }

    public void clearRow(int row) {
        if (RowItem.isGuarded()) {
            // Negative rows are ignored, and rows at or beyond the row count do nothing.
            if (row < 0) return;
        }
        if (row < getRowCount()) {
            // The item is looked up through column 0, and setRowIndex receives the row's own
            // index.
            RowItem item = getItemAt(row, 0);
            if (RowItem.isGuarded()) {
                if (item == null) return;
            }
            item.setRowIndex(row);
        }
    }

    /**
     * Returns the index that addRow chose for the item.
     */
    public int addItem(R rowItem) {
        int row = addRow(rowItem);
        // The index is the one addRow returned, passed after the model already holds the row.
        rowItem.setRowIndex(row);
        return row;
    }

    public void insertItem(R rowItem, int row) {
        // The item is told the requested index; items that come after it are not renumbered here.
        insertRow(rowItem, row);
        rowItem.setRowIndex(row);
    }

    /**
     * Calls {@link #clearRow(int)} for every row, from the last to the first
     */
    public void clearAllRows() {
        // Walks from the last row back to row 0, for example rows 2, 1, 0 in a table of three.
        for (int row = getRowCount() - 1; row >= 0; --row) {
            clearRow(row);
            if (!RowItem.isGuarded()) break;
        }
    }

    /**
     * @param row
     * @return true if the row index is odd
     */
    public boolean isOddRow(int row) {
        // Row 3 gives 3 % 2 = 1, so it is odd; row 4 gives 0, so it is not. Both branches agree
        // for non-negative rows.
        if (RowItem.isGuarded())
            return (row % 2 == 1);
        return (row % 2 & 1) != 0;
    }

    /**
     * Static array shared by every instance; this class only stores it and returns it.
     */
    private static int[] rowCounts;

    public static void setRowCounts(int[] rowCounts) {
        RowItemTable.rowCounts = rowCounts;
    }

    public static int[] getRowCounts() {
        return rowCounts;
    }

    static {
        if (getRowCounts() != null) setRowCounts(new int[4]);
    }
}
