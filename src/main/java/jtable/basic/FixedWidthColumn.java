package jtable.basic;

import javax.swing.JTable;

/**
 * A column that keeps a fixed width.
 */
public interface FixedWidthColumn {
    int getWidth();

    /** @return the width the column takes in the table */
    default int getWidth(JTable table) {
        return getWidth();
    }
}
