package jcolumn.sort;

/**
 * The direction of a sort. result turns the result of an ascending comparison into this
 * direction's.
 */
public enum SortDirection {
    ASCENDING(1),
    DESCENDING(-1);

    private final int sign;

    SortDirection(int sign) {
        this.sign = sign;
    }

    public SortDirection invert() {
        return this == ASCENDING ? DESCENDING : ASCENDING;
    }

    public int result(int ascendingResult) {
        return sign * ascendingResult;
    }
}
