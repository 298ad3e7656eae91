package jcolumn;

/**
 * What made a row's values change: market data, or a change of the row itself.
 */
public enum UpdateKind {
    DEFAULT,
    ROW_CHANGED
}
