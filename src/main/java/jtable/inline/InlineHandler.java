package jtable.inline;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import jtable.basic.MouseHandler;
import jtable.rowitem.JtsRow;
import jtable.rowitem.RowItem;

/**
 * Expands rows of a {@link MouseHandler} table: an expanded row is made taller and the inline
 * editor is placed in the room under it, to edit the row in place.
 *
 * @param <IR> the row type
 */
public class InlineHandler<IR extends RowItem> implements InlineRowTracker, TableProvider {
    private final MouseHandler<?> table;
    private final InlineEditor<IR> editor;
    private final Set<RowItem> expanded = Collections.newSetFromMap(new IdentityHashMap<>());
    private InlineHotkeyHandler hotkeyHandler;

    public InlineHandler(MouseHandler<?> table, InlineEditor<IR> editor) {
        this.table = table;
        this.editor = editor;
        table.getBranchModel().setInlineRenderer(this);
    }

    @Override
    public MouseHandler table() {
        return table;
    }

    public void setHotkeyHandler(InlineHotkeyHandler hotkeyHandler) {
        this.hotkeyHandler = hotkeyHandler;
    }

    public boolean handleKey(KeyStroke stroke, KeyEvent event) {
        return hotkeyHandler != null && hotkeyHandler.handleKey(stroke, event);
    }

    private RowItem rowAt(int row) {
        Object value = row >= 0 && row < table.getRowCount() ? table.getBranchModel().getRowAt(row, 0) : null;
        return value instanceof RowItem ? (RowItem) value : null;
    }

    public boolean isRowExpanded(int row) {
        RowItem item = rowAt(row);
        return item != null && expanded.contains(item);
    }

    public boolean isInlineRow(int row) {
        return isRowExpanded(row);
    }

    /**
     * @return the component that edits the row inline: the one editor panel, which is laid out
     *         under whichever row is expanded
     */
    public JComponent editorComponent(int row) {
        return editor;
    }

    /** @return the editor, which drives the inline editing of the rows */
    public InlineEditor<IR> controller() {
        return editor;
    }

    public boolean isInlineRow(RowItem row) {
        return expanded.contains(row);
    }

    /** @return the last expanded row at or above {@code fromRow}, or 0 if there is none */
    public int getLastExpandedRow(int fromRow) {
        for (int row = fromRow; row >= 0; row--) {
            if (isRowExpanded(row)) {
                return row;
            }
        }
        return 0;
    }

    public void setRowExpanded(int row, boolean expand, boolean automatic) {
        RowItem item = rowAt(row);
        if (item != null) {
            setRowExpanded(item, expand, automatic);
        }
    }

    /**
     * Expands or collapses the row. Expanding starts the edit of the row in the editor; an
     * automatic expansion (not asked for by the user) does not take the focus.
     */
    @SuppressWarnings("unchecked")
    public void setRowExpanded(RowItem row, boolean expand, boolean automatic) {
        if (expand == expanded.contains(row)) {
            return;
        }
        if (expand) {
            expanded.add(row);
            editor.beginEdit((IR) row);
        } else {
            expanded.remove(row);
            editor.cancelEdit((IR) row);
        }
        layoutRow(row, expand);
        if (expand && !automatic) {
            editor.requestFocusInWindow();
        }
    }

    private void layoutRow(RowItem row, boolean expand) {
        int index = table.getBranchModel().getRows().indexOf(row);
        if (index < 0) {
            return;
        }
        int height = table.getRowHeight();
        if (expand) {
            int extra = editor.getPreferredSize().height;
            table.setRowHeight(index, height + extra);
            Rectangle rect = table.rowRect(index);
            editor.setBounds(rect.x, rect.y + height, rect.width, extra);
            if (editor.getParent() != table) {
                table.add(editor);
            }
        } else {
            table.setRowHeight(index, height);
            if (expanded.isEmpty()) {
                table.remove(editor);
            }
        }
        table.resizeAndRepaint();
    }

    @SuppressWarnings("unchecked")
    public void commitEdit(RowItem row) {
        editor.commitEdit((IR) row);
        setRowExpanded(row, false, true);
    }

    @SuppressWarnings("unchecked")
    public void cancelEdit(RowItem row) {
        editor.cancelEdit((IR) row);
        setRowExpanded(row, false, true);
    }

    public void endEdit() {
        editor.endEdit();
    }

    /** Collapses every expanded row and takes the editor out of the table. */
    public void close() {
        for (RowItem row : new ArrayList<>(expanded)) {
            setRowExpanded(row, false, true);
        }
        table.remove(editor);
        table.getBranchModel().setInlineRenderer(null);
    }

    /** @return the tooltip of the part of the editor under the mouse */
    public String toolTipAt(int row, MouseEvent e) {
        if (!isRowExpanded(row) || editor.getParent() != table) {
            return null;
        }
        Point p = SwingUtilities.convertPoint(table, e.getPoint(), editor);
        Component c = SwingUtilities.getDeepestComponentAt(editor, p.x, p.y);
        return c instanceof JComponent ? ((JComponent) c).getToolTipText() : null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void rowRemoved(int index, JtsRow row) {
        if (expanded.remove(row)) {
            editor.cancelEdit((IR) (Object) row);
            if (expanded.isEmpty()) {
                table.remove(editor);
            }
            table.resizeAndRepaint();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void rowsChanged(int firstRow, int lastRow) {
        for (RowItem row : new ArrayList<>(expanded)) {
            if (table.getBranchModel().getRows().indexOf(row) < 0) {
                expanded.remove(row);
                editor.cancelEdit((IR) row);
                if (expanded.isEmpty()) {
                    table.remove(editor);
                }
            }
        }
    }
}
