package jcolumn.sort;

/**
 * A column a table can be sorted by from its menu.
 */
public interface SortColumn extends SortableColumn {
}
