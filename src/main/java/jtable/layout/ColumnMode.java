package jtable.layout;

/**
 * Which columns of a layout a table shows: the primary (market data) columns, the secondary
 * (order) columns, or both.
 */
public enum ColumnMode {
    PRIMARY,
    SECONDARY,
    BOTH;

    public boolean showsPrimary() {
        return this != SECONDARY;
    }

    public boolean showsSecondary() {
        return this != PRIMARY;
    }
}
