package jtable.basic;

import javax.swing.JTable;

/**
 * A table together with the row it is showing data for.
 */
public interface TableContext {
    JTable getTable();
}
