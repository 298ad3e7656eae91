package jclient.page.grouping;

import jcolumn.sort.SortOrder;
import jcolumn.sort.SortOrderSupport;

/**
 * Checks of grouped tables.
 */
public final class GroupingChecks {

    private GroupingChecks() {
    }

    /**
     * @param table a sortable table
     * @return true if the table is sorted by anything but the default order
     */
    public static boolean isSorted(SortOrderSupport table) {
        SortOrder order = table.getSortOrder();
        return order != null && order != SortOrder.DEFAULT;
    }
}
