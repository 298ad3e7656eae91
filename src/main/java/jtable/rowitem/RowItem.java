package jtable.rowitem;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import jtable.basic.BranchFlags;
import jtable.basic.CommandRegistry;
import jtable.basic.ContractListener;
import jtable.basic.FocusHandler;
import jtable.basic.IColumn;
import jtable.basic.MouseHandler;

import jutils.Log;

/*
 * RowItem.java
 * Desc: Something that is associated with a row in an {@link RowItemTable} and will fill-in the cells of the columns of that row.
 *      Rendering, editing and mouse handling of a cell are passed on to the {@link IColumn} of the cell.
 */

public abstract class RowItem implements RowElement {
    /**
     * Shared with the RowHeightListener and RowItemTable checks: while false (the default), null
     * columns, handlers and items are guarded against; setting it drops those checks for every
     * instance at once.
     */
    private boolean flagged;
    private int rowHeight;

    /**
     * When the flag is on, most null checks and guards are skipped.
     */
    private static boolean bypass;

    static {
        if (!isGuarded()) setBypass(true);
    }

    /**
     * Defaults for subclasses to override: a plain item is not selectable, draggable, hidden or
     * focusable.
     */
    public boolean isSelectable() {
        return false;
    }

    public boolean isDraggable() {
        return false;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public boolean isHidden() {
        return false;
    }

    public boolean isFocusable() {
        return false;
    }

    public int getRowHeight() {
        return rowHeight;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    /**
     * adjustRowHeight stores its delta here and RowItemTable.getRowHeight reports it back, so the
     * value is overwritten, not summed: deltas 5 then 3 leave 3.
     */
    public void setRowHeight(int rowHeight) {
        this.rowHeight = rowHeight;
    }

    @Override
    public boolean isSpecialRow() {
        return false;
    }

    public TableCellRenderer getCellRenderer(RowItemTable table, IColumn column) {
        // With the guard on, a null column gives a null renderer; with it off, a null column
        // throws NullPointerException.
        return (isGuarded()) ? column == null ? null : column.getCellRenderer(table) : column.getCellRenderer(table);
    }

    /**
     * Renders the cell
     *
     * @param table          the table
     * @param column         the column
     * @param component      the component to fill
     * @param isSelected     true if the cell is selected
     * @param hasFocus       true if we have the focus
     * @param focusHandler   passed on to columns that take it
     */
    public void renderCell(RowItemTable table, IColumn column, Component component, boolean isSelected, boolean hasFocus, FocusHandler focusHandler) {
        // Only columns that are ContractListeners receive the focus handler; every other column
        // gets the five-argument call without it.
        if (isGuarded()) {
            if (column == null) return;
            if (column instanceof ContractListener) {
                ((CommandRegistry) column).renderCell(table, this, component, isSelected, hasFocus, focusHandler);
                return;
            }
        }
        column.renderCell(table, this, component, isSelected, hasFocus);
    }

    /**
     * asks if the cell can be edited.
     */
    public boolean isCellEditable(RowItemTable table, IColumn column) {
        return (isGuarded()) ? column == null ? false : column.isCellEditable(table, this) : column.isCellEditable(table, this);
    }

    /**
     * Returns the editor of the cell.
     */
    public TableCellEditor getCellEditor(RowItemTable table, IColumn column) {
        return (isGuarded()) ? column == null ? null : column.getCellEditor(table, this) : column.getCellEditor(table, this);
    }

    /**
     * Fills the editor component of the cell with our data.
     *
     * @param table
     * @param column
     * @param component
     * @param isSelected
     */
    public void renderEditor(RowItemTable table, IColumn column, Component component, boolean isSelected) {
        if (isGuarded()) {
            if (column == null) return;
        }
        column.renderEditor(table, this, component, isSelected);
    }

    public void setCellValue(RowItemTable table, IColumn column, Object v) {
        if (isGuarded()) {
            if (column == null) return;
        }
        column.setCellValue(table, this, v);
    }

    /**
     * When clicking on a cell
     *
     * @param table       the table
     * @param column      column
     * @param mouseEvent, the MouseEvent
     */
    public void mousePressed(RowItemTable table, IColumn column, MouseEvent mouseEvent) {
        if (isGuarded()) {
            if (column == null) return;
        }
        column.mousePressed(table, this, mouseEvent);
    }

    /**
     * When releasing the mouse on a cell
     *
     * @param table       the table
     * @param column      column
     * @param mouseEvent, the MouseEvent
     */
    public void mouseReleased(RowItemTable table, IColumn column, MouseEvent mouseEvent) {
        if (isGuarded()) {
            if (column == null) return;
        }
        column.mouseReleased(table, this, mouseEvent);
    }

    public void mouseDragged(MouseHandler mouseHandler, RowItemTable table, IColumn column, MouseEvent e) {
        if (isGuarded()) {
            if (column == null) return;
        }
        column.mouseDragged(mouseHandler, table, this, e);
    }

    public void mouseExited(MouseHandler mouseHandler, RowItemTable table, IColumn column, MouseEvent e) {}

    public void mouseMoved(MouseHandler mouseHandler, RowItemTable table, IColumn column, MouseEvent e) {
        if (isGuarded()) {
            if (column == null) return;
        }
        column.mouseMoved(mouseHandler, table, this, e);
    }

    public String getToolTip(RowItemTable table, IColumn column, MouseEvent e) {
        String s = isGuarded() ? column == null ? null : column.getToolTipProvider().getToolTip(table, this, e, column) : column.getToolTipProvider().getToolTip(table, this, e, column);
        if (isGuarded()) {
            if (column != null) {
                // When Log.isEmpty reports the provider's text as empty, the column's default
                // tooltip is used instead.
                if (Log.isEmpty(s)) {
                    s = column.getDefaultToolTip(table, this, e);
                }
            }
        }
        return s;
    }

    /**
     * Stores the extra height, adds it to the given row and installs a {@link RowHeightListener}
     * on the model if it has none yet.
     *
     * @param mouseHandler  the table
     * @param row       row index
     * @param delta     amount of row height to add (or to subtract)
     */
    public void adjustRowHeight(MouseHandler mouseHandler, int row, int delta) {
        // Stored before any guard, so the item keeps the delta even when mouseHandler is null and
        // nothing else happens.
        setRowHeight(delta);
        if (isGuarded()) {
            if (mouseHandler == null) return;
            // The new height starts from the handler's default row height, not this row's current
            // height: default 16 and delta 4 give 20 however often it is called.
            mouseHandler.setRowHeight(row, mouseHandler.getRowHeight() + delta);
        }

        TableModel m = mouseHandler.getModel();
        if (isGuarded()) {
            if (!(m instanceof BranchFlags)) return;
        }
        BranchFlags<?> table = (BranchFlags<?>) m;
        if (isGuarded()) {
            // Only one listener per model; an existing one is kept, so the first MouseHandler to
            // get here stays the one whose rows are updated.
            if (table.getSortHandler() != null) return;
        }
        table.setSortHandler(new RowHeightListener(mouseHandler));
    }

    /**
     * Final so that destroying an item always reaches subclasses as setRowIndex(-1).
     */
    public final void destroy() {
        setRowIndex(-1);
    }

    /**
     * Called with the row index when the item is placed in a row, and with -1 when it is destroyed.
     *
     * @param newRowIndex
     */
    public void setRowIndex(int newRowIndex) {
    }

    public static void setBypass(boolean b) {
        bypass = b;
    }

    public static boolean isBypass() {
        return bypass;
    }

    public static boolean isGuarded() {
        return !isBypass();
    }
}
