package jtable.basic;

import java.util.HashMap;
import java.util.Map;

/**
 * The values of the metrics over the rows of a table, from which a column's color scale is made.
 */
public class MetricValues {
    private final int rowCount;
    private final Map<Metric, double[]> values = new HashMap<>();
    private final Map<Integer, Metric> metricsByColumn = new HashMap<>();

    public MetricValues(int rowCount) {
        this.rowCount = rowCount;
    }

    /** Stores the metric's value for the row; rows past the row count are ignored. */
    public synchronized void update(Metric metric, int row, double value) {
        if (row < 0 || row >= rowCount) {
            return;
        }
        double[] rows = values.get(metric);
        if (rows == null) {
            rows = new double[rowCount];
            java.util.Arrays.fill(rows, Double.NaN);
            values.put(metric, rows);
        }
        rows[row] = value;
    }

    /**
     * @return the lowest and the highest value of the metric over the rows, NaN while there is
     *         none; as percentages, the values are taken against the highest absolute value
     */
    public synchronized double[] metricsFor(Metric metric, IRowsMetrics.MetricRange range) {
        double min = Double.NaN;
        double max = Double.NaN;
        double[] rows = values.get(metric);
        if (rows != null) {
            for (double v : rows) {
                if (!Double.isNaN(v)) {
                    min = Double.isNaN(min) ? v : Math.min(min, v);
                    max = Double.isNaN(max) ? v : Math.max(max, v);
                }
            }
        }
        if (range == IRowsMetrics.MetricRange.PCT && !Double.isNaN(min)) {
            double scale = Math.max(Math.abs(min), Math.abs(max));
            if (scale > 0) {
                min = min * 100 / scale;
                max = max * 100 / scale;
            }
        }
        return new double[] {min, max};
    }

    /** Sets the metric that the column's cells show; null unsets it. */
    public synchronized void setMetric(int columnId, Metric metric) {
        if (metric == null) {
            metricsByColumn.remove(columnId);
        } else {
            metricsByColumn.put(columnId, metric);
        }
    }

    /** @return the metric of the column, or null when the column has none */
    public synchronized Metric findMetric(int columnId) {
        return metricsByColumn.get(columnId);
    }

    /**
     * @return true for a level other than 0 while some metric holds the values of two rows or
     *         more: a single value has nothing to be shaded against
     */
    public synchronized boolean accepts(int level) {
        if (level == 0) {
            return false;
        }
        for (double[] rows : values.values()) {
            int count = 0;
            for (double v : rows) {
                if (!Double.isNaN(v) && ++count > 1) {
                    return true;
                }
            }
        }
        return false;
    }

    /** @return true while some metric holds a value */
    public synchronized boolean isActive() {
        return !values.isEmpty();
    }

    /** Forgets every value. */
    public synchronized void reset() {
        values.clear();
    }
}
