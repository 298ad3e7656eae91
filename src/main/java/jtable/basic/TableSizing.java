package jtable.basic;

import java.awt.Dimension;

import javax.swing.JTable;

/**
 * Works out how big a table wants to be.
 */
public final class TableSizing {
    private TableSizing() {
    }

    /**
     * @return the size of all the table's columns and rows, with its header, but no wider or
     *         higher than the available size
     */
    public static Dimension computeSize(JTable table, Dimension available) {
        int width = table.getColumnModel().getTotalColumnWidth();
        int height = table.getRowCount() * table.getRowHeight();
        if (table.getTableHeader() != null) {
            height += table.getTableHeader().getPreferredSize().height;
        }
        return new Dimension(Math.min(width, available.width), Math.min(height, available.height));
    }
}
