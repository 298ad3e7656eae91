package jtable.layout;

/**
 * What the rows of a layout table are.
 */
public enum TableKind {
    ORDERS,
    POSITIONS
}
