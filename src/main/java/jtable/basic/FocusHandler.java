package jtable.basic;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JTable;

/**
 * Repaints the selection of a table when the table gains or loses the focus, since selected
 * cells are painted differently then. Made for one cell, it is handed to the code that renders
 * that cell.
 */
public class FocusHandler implements FocusListener {
    private final JTable table;
    private final int column;
    private final int row;

    public FocusHandler(ActiveTable table) {
        this(table, -1, -1);
    }

    public FocusHandler(JTable table, int column, int row) {
        this.table = table;
        this.column = column;
        this.row = row;
    }

    public JTable getTable() {
        return table;
    }

    public int getColumn() {
        return column;
    }

    public int getRow() {
        return row;
    }

    /** @return true if the table holds the focus, so its cell is rendered as focused */
    public boolean hasFocus() {
        return table.hasFocus();
    }

    @Override
    public void focusGained(FocusEvent e) {
        repaintSelection();
    }

    @Override
    public void focusLost(FocusEvent e) {
        repaintSelection();
    }

    private void repaintSelection() {
        int first = table.getSelectionModel().getMinSelectionIndex();
        int last = table.getSelectionModel().getMaxSelectionIndex();
        if (first < 0) {
            return;
        }
        java.awt.Rectangle from = table.getCellRect(first, 0, true);
        java.awt.Rectangle to = table.getCellRect(last, table.getColumnCount() - 1, true);
        table.repaint(from.union(to));
    }
}
