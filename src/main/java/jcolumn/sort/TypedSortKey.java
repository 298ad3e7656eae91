package jcolumn.sort;

import jclient.popup.SortType;

/**
 * A sort key of a given kind, such as by symbol or by value, that may group the rows first.
 */
public class TypedSortKey {

    private final SortType sortType;
    private final boolean grouped;

    public TypedSortKey(SortType sortType, boolean grouped) {
        this.sortType = sortType;
        this.grouped = grouped;
    }

    public SortType getSortType() {
        return sortType;
    }

    public boolean isGrouped() {
        return grouped;
    }
}
