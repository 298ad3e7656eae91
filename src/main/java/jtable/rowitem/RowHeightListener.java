package jtable.rowitem;

import javax.swing.SwingUtilities;

import jtable.basic.AccountData;
import jtable.basic.BranchFlags;
import jtable.basic.MouseHandler;
import jtable.basic.RowCollection;
import jtable.inline.InlineEditor;

import jutils.Log;

/**
 * Keeps each RowElement row of a MouseHandler at the height its computeRowHeight returns.
 */
public class RowHeightListener implements AccountData {
    /**
     * Since this object will be called only on the Event Thread, we don't need to synchronize on this.
     */
    private boolean enabled = true;
    /**
     * The table whose row heights are updated
     */
    private MouseHandler table;

    public boolean isEnabled() {
        return enabled;
    }

    public RowHeightListener(MouseHandler table) {
        this.table = table;
    }

    /**
     * Updates the heights of the given rows; if any of them changed, the rows after them are updated too.
     *
     * @param firstRow The first row
     * @param lastRow  The last row
     */
    @Override
    public void updateRowHeights(int firstRow, final int lastRow) {
        // A negative first row starts at 0.
        int beginRow = Math.max(0, firstRow);
        if (RowItem.isGuarded()) {
            if (!enabled) return;
            if (table == null) return;
        }
        BranchFlags<?> layoutManager = table.getRowModel();
        RowCollection<?> rows = (RowItem.isGuarded() ? layoutManager == null ? null : layoutManager.getRows() : layoutManager.getRows());

        if (rows == null) return;
        boolean modified = false;
        // Clamps the end into the collection: Integer.MAX_VALUE means through the last row, and an
        // empty collection gives -1, so the loop does not run.
        int last = Math.min(Math.max(0, lastRow), rows.size() - 1);
        final InlineEditor inlineEditor = layoutManager.getInlineEditors();
        for (int i = beginRow; i <= last; i++) {
            modified |= updateRowHeight(rows, i, inlineEditor);
            if (!RowItem.isGuarded()) return;
        }
        int first;
        int end;
        if (RowItem.isGuarded()) {
            if (!modified) return;
            // Rows after the range are revisited only when some row in it changed height and the
            // range stopped before the last row.
            if (last >= rows.size() - 1) return;
            first = last + 1;
            end = rows.size() - 1;
        } else {
            first = beginRow;
            end = -(rows.size() - 1);
        }
        for (int i = first; i <= end; i++) {
            updateRowHeight(rows, i, inlineEditor);
            if (!RowItem.isGuarded()) break;
        }
    }

    /**
     * Enables or disables the row height listener for all the rows
     * The default is true. When enabled, all rows are updated.
     *
     * @param enable True if the row height should be updated when the model changes
     */
    @Override
    public void setEnabled(boolean enable) {
        // Must run on the Event Thread; other callers get a warning and the flag is left
        // unchanged.
        boolean update = SwingUtilities.isEventDispatchThread();
        if (RowItem.isGuarded()) {
            if (!update) {
                Log.warn("Should be called from the Event Thread");
                return;
            }
            // Setting the current value does nothing; only enabling triggers a full pass over all
            // rows, disabling just stops later updates.
            if (enabled == enable) return;
            enabled = enable;
            if (!RowItem.isGuarded()) {
                updateRowHeights(0, Integer.MAX_VALUE);
                return;
            }
            update = enabled;
        }
        if (!update) return;
        updateRowHeights(0, Integer.MAX_VALUE);
    }

    /**
     * Sets the height of a row to the height computed by the table, unless the inline editor handles the row.
     *
     * @param rows     The row collection
     * @param rowIndex The row index to update
     * @return true if the row height was changed
     */
    private boolean updateRowHeight(final RowCollection<?> rows, final int rowIndex, final InlineEditor inlineEditor) {
        Object obj = rows.get(rowIndex);
        boolean modified = (RowItem.isGuarded() ? obj instanceof RowElement : obj instanceof RowElement);
        if (RowItem.isGuarded()) {
            if (modified) {
                RowElement row = (RowElement) obj;
                // The row height includes any vertical borders
                final int height = table.computeRowHeight((Object) row);
                int currentHeight = table.getRowHeight(rowIndex);
                if (!RowItem.isGuarded()) return currentHeight != 0;
                if (currentHeight != height) {
                    if (RowItem.isGuarded()) {
                        // Without an inline editor the computed height is applied at once; with
                        // one, a row the editor is editing keeps its current height.
                        if (inlineEditor == null) {
                            table.setRowHeight(rowIndex, height);
                            return true;
                        }
                    }
                    modified = inlineEditor.isEditing(row);
                    if (!RowItem.isGuarded()) return modified;
                    if (!modified) {
                        table.setRowHeight(rowIndex, height);
                        return true;
                    }
                }
            }
            modified = false;
        }
        return modified;
    }
}
