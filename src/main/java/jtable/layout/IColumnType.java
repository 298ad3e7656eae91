package jtable.layout;

/**
 * The two column groups of a layout.
 */
public enum IColumnType {
    TICKER_COLUMNS,
    ORDER_COLUMNS
}
