package jcolumn.sort;

/**
 * A table whose rows can be re-sorted on request, e.g. after its symbols were refreshed. A
 * table that keeps its model's order implements sort() as a no-op.
 */
public interface ResortableTable {

    /** Re-sorts the rows by the current sort settings. */
    void sort();
}
