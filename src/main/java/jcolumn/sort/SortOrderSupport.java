package jcolumn.sort;

/**
 * A table whose rows can be arranged by a SortOrder.
 */
public interface SortOrderSupport {

    /** @return the current order, SortOrder.DEFAULT when none is chosen */
    SortOrder getSortOrder();

    /** Sets the order; SortOrder.RESET returns to the default. */
    void setSortOrder(SortOrder order);

    /** @return true if the table can be arranged by the order */
    boolean acceptsSortOrder(SortOrder order);

    /** Called after the order was changed from outside the table. */
    void sortOrderChanged();
}
