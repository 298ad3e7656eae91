package jtable.basic;

/**
 * Metrics computed over the rows of a table, per column.
 */
public final class IRowsMetrics {
    /** How a column's metric values are compared across rows. */
    public enum MetricRange {
        /** As percentages. */
        PCT(false),
        /** As plain values. */
        VALUE(false);

        private final boolean ratio;

        MetricRange(boolean ratio) {
            this.ratio = ratio;
        }

        /** @return true if the values are ratios, centered on 1 rather than on 0 */
        public boolean isRationCalculation() {
            return ratio;
        }
    }

    private IRowsMetrics() {
    }
}
