package jcolumn.sort;

import java.util.List;

/**
 * The items of a table, kept in the order of the table's sorter.
 */
public interface ItemSource {

    List<?> getItems();

    /** Sorts the items again with the current sorter. */
    void sort();
}
