package jclient.popup;

import jclient.CustomTable;

import jcolumn.Column;

/**
 * A sort option of a table's menu: its alternate sort type and the refresh of its state for the
 * clicked column.
 */
public interface SortOption {

    /**
     * @return the alternate sort type, or null
     */
    SortType getAltSortType();

    /**
     * Updates the option for the table and the clicked column.
     */
    void refresh(CustomTable table, Column column);
}
