package jcolumn.sort;

/**
 * A sort key of a given kind, such as by symbol or by value, that may group the rows first.
 */
public class TypedSortKey {

    private final Object sortType;
    private final boolean grouped;

    public TypedSortKey(Object sortType, boolean grouped) {
        this.sortType = sortType;
        this.grouped = grouped;
    }

    public Object getSortType() {
        return sortType;
    }

    public boolean isGrouped() {
        return grouped;
    }
}
