package jcolumn.sort;

/**
 * Names the sorter of a page that a sort menu item acts on.
 */
public enum SorterId {
    /** The page's main sorter. */
    DEFAULT,
    /** The sorter of the page's second table. */
    SECONDARY
}
