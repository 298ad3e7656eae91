package jtable.basic;

/**
 * Metrics computed over the rows of a table, per column.
 */
public final class IRowsMetrics {
    /** How a column's metric values are compared across rows. */
    public enum MetricRange {
        /** As percentages. */
        PCT,
        /** As plain values. */
        VALUE
    }

    private IRowsMetrics() {
    }
}
