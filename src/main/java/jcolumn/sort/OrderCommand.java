package jcolumn.sort;

/**
 * A column of a report table that sorts its reports.
 */
public interface OrderCommand extends SortableColumn {
}
