package jcolumn.sort;

import java.util.Comparator;

/**
 * A sort model for grouped tables: rows are sorted inside their group by the column comparator,
 * and the groups themselves in the group sort direction.
 */
public class GroupSortModel extends SortModel {

    private SortDirection groupSort = SortDirection.ASCENDING;

    public SortDirection getGroupSort() {
        return groupSort;
    }

    public void setGroupSort(SortDirection groupSort) {
        this.groupSort = groupSort == null ? SortDirection.ASCENDING : groupSort;
    }

    /** @return the comparator of the rows inside a group, null when no column is sorted */
    public PositionComparator getPositionComparator() {
        Comparator comparator = getComparator();
        return comparator == null ? null : new PositionComparator(comparator, SortDirection.ASCENDING);
    }
}
