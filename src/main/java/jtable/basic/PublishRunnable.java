package jtable.basic;

import javax.swing.JTable;

/**
 * A column made of sub-columns, each with its own header tooltip.
 */
public interface PublishRunnable {
    /** @return the sub-column with the index */
    IColumn columnAt(JTable table, int subColumn);

    default IColumn getSubColumn(JTable table, int subColumn) {
        return columnAt(table, subColumn);
    }
}
