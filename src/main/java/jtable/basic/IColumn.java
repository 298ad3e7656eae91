package jtable.basic;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import jtable.rowitem.RowItem;
import jtable.rowitem.RowItemTable;

/**
 * A column of a {@link BranchFlags} table: it names its header, renders and edits the cells of
 * its column for each row value and hears the mouse on them. Rows that are {@link RowItem}s of a
 * {@link RowItemTable} reach the same members through the RowItemTable forms below.
 *
 * @param <R> the row type of the table
 * @param <V> the cell value type
 * @param <E> the editor value type
 * @param <T> the sort key type
 */
public interface IColumn<R, V, E, T> {

    /**
     * How delayed or frozen market data may color the background of a cell. Columns use the
     * standard rules; a row may name its own (ECRow$RowColoringRule).
     */
    interface CellColoringRule {
        CellColoringRule BG_PROTECTED = Standard.BG_PROTECTED;
        CellColoringRule FROZEN_BG_ALLOWED = Standard.FROZEN_BG_ALLOWED;
        CellColoringRule DELAYED_FROZEN_BG_ALLOWED = Standard.DELAYED_FROZEN_BG_ALLOWED;

        /** @return true when a frozen row may paint this cell with the frozen background */
        boolean frozen();

        enum Standard implements CellColoringRule {
            BG_PROTECTED(false),
            FROZEN_BG_ALLOWED(true),
            DELAYED_FROZEN_BG_ALLOWED(true);

            private final boolean frozen;

            Standard(boolean frozen) {
                this.frozen = frozen;
            }

            @Override
            public boolean frozen() {
                return frozen;
            }
        }
    }

    /** Whether a cell showing delayed data tells the user so. */
    enum CellDelayDataNotifyRule {
        NOTIFY,
        DO_NOT_NOTIFY;

        public boolean notifies() {
            return this == NOTIFY;
        }
    }

    /**
     * Decorates a cell after its column has prepared it, and gives the cell's tooltip before the
     * column's own one.
     */
    interface CellDecorator {
        /** Leaves the cell as the column prepared it and gives no tooltip. */
        CellDecorator NONE = new CellDecorator() {
            @Override
            public void decorate(BranchFlags<?> table, Object row, Component c, IColumn column) {
                // nothing to add to the column's own rendering
            }

            @Override
            public String getToolTip(BranchFlags<?> table, Object row, MouseEvent e, IColumn column) {
                return null;
            }
        };

        void decorate(BranchFlags<?> table, Object row, Component c, IColumn column);

        String getToolTip(BranchFlags<?> table, Object row, MouseEvent e, IColumn column);
    }

    String getHeaderText();

    default String getHeaderToolTipText(BranchFlags<R> table) {
        return getHeaderText();
    }

    /** @return the width of the column in pixels */
    default int getWidth() {
        return 75;
    }

    default boolean isRequired() {
        return false;
    }

    /** @return true while the column is part of the visible layout (columns start shown) */
    default boolean shown() {
        return !HiddenColumns.COLUMNS.contains(this);
    }

    default void setShown(boolean shown) {
        if (shown) {
            HiddenColumns.COLUMNS.remove(this);
        } else {
            HiddenColumns.COLUMNS.add(this);
        }
    }

    default CellDecorator getCellDecorator() {
        return CellDecorator.NONE;
    }

    default CellDecorator getToolTipProvider() {
        return getCellDecorator();
    }

    default TableCellRenderer getRenderer(BranchFlags<R> table) {
        return TextRenderer.DEFAULT;
    }

    /** Shows the row value's text in a label renderer; columns with other renderers override this. */
    default void prepareRenderer(BranchFlags<R> table, R row, Component c, boolean isSelected, boolean hasFocus) {
        if (c instanceof JLabel) {
            ((JLabel) c).setText(row == null ? "" : String.valueOf(row));
        }
    }

    default boolean isEditable(BranchFlags<R> table, R row) {
        return false;
    }

    default TableCellEditor getEditor(BranchFlags<R> table, R row) {
        return null;
    }

    default void prepareEditor(BranchFlags<R> table, R row, Component c, boolean isSelected) {
    }

    default void setValue(BranchFlags<R> table, R row, Object value) {
        throw new IllegalStateException(getHeaderText() + " is not editable");
    }

    default String getToolTip(BranchFlags<R> table, R row, MouseEvent e) {
        return null;
    }

    default void mouseClicked(BranchFlags<R> table, R row, MouseEvent e) {
    }

    default void mousePressed(MouseHandler handler, BranchFlags<R> table, R row, MouseEvent e) {
    }

    default void mouseReleased(MouseHandler handler, BranchFlags<R> table, R row, MouseEvent e) {
    }

    default void mouseEntered(BranchFlags<R> table, R row, MouseEvent e) {
    }

    default void mouseExited(BranchFlags<R> table, R row, MouseEvent e) {
    }

    default void cellEntered(MouseHandler handler, BranchFlags<R> table, R row, MouseEvent e) {
    }

    default void cellExited(MouseHandler handler, BranchFlags<R> table, R row, MouseEvent e) {
    }

    default void headerClicked(MouseHandler handler, MouseEvent e) {
    }

    // The RowItemTable forms: a RowItemTable is the BranchFlags of its items.

    @SuppressWarnings("unchecked")
    default TableCellRenderer getCellRenderer(RowItemTable table) {
        return getRenderer(table);
    }

    @SuppressWarnings("unchecked")
    default TableCellEditor getCellEditor(RowItemTable table, RowItem item) {
        return getEditor(table, (R) item);
    }

    @SuppressWarnings("unchecked")
    default boolean isCellEditable(RowItemTable table, RowItem item) {
        return isEditable(table, (R) item);
    }

    @SuppressWarnings("unchecked")
    default void renderCell(RowItemTable table, RowItem item, Component c, boolean isSelected, boolean hasFocus) {
        prepareRenderer(table, (R) item, c, isSelected, hasFocus);
    }

    @SuppressWarnings("unchecked")
    default void renderEditor(RowItemTable table, RowItem item, Component c, boolean isSelected) {
        prepareEditor(table, (R) item, c, isSelected);
    }

    @SuppressWarnings("unchecked")
    default void setCellValue(RowItemTable table, RowItem item, Object value) {
        setValue(table, (R) item, value);
    }

    @SuppressWarnings("unchecked")
    default void mousePressed(RowItemTable table, RowItem item, MouseEvent e) {
        mousePressed(null, table, (R) item, e);
    }

    @SuppressWarnings("unchecked")
    default void mouseReleased(RowItemTable table, RowItem item, MouseEvent e) {
        mouseReleased(null, table, (R) item, e);
    }

    default void mouseDragged(MouseHandler handler, RowItemTable table, RowItem item, MouseEvent e) {
    }

    default void mouseMoved(MouseHandler handler, RowItemTable table, RowItem item, MouseEvent e) {
    }

    @SuppressWarnings("unchecked")
    default String getDefaultToolTip(RowItemTable table, RowItem item, MouseEvent e) {
        return getToolTip(table, (R) item, e);
    }
}
