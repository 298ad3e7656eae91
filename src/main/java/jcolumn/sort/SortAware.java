package jcolumn.sort;

/**
 * A table that sorts its rows again when asked, after its sorter changed.
 */
public interface SortAware {

    void sort();
}
