package jclient.order;

/**
 * The set of columns an order preview shows.
 */
public enum ColumnSet {
    HEDGING
}
