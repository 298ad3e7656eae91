package jtable.basic;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class MetricValuesTest {
    private final Metric change = new Metric("change", true);

    @Test
    void metricRangeSpansTheRowValues() {
        MetricValues metrics = new MetricValues(3);
        metrics.update(change, 0, -2);
        metrics.update(change, 2, 8);
        metrics.update(change, 5, 100); // past the rows: ignored

        assertArrayEquals(new double[] {-2, 8}, metrics.metricsFor(change, IRowsMetrics.MetricRange.VALUE), 1e-9);
        assertArrayEquals(new double[] {-25, 100}, metrics.metricsFor(change, IRowsMetrics.MetricRange.PCT), 1e-9);
    }

    @Test
    void resetForgetsTheValues() {
        MetricValues metrics = new MetricValues(2);
        metrics.update(change, 1, 3);
        metrics.reset();

        double[] range = metrics.metricsFor(change, IRowsMetrics.MetricRange.VALUE);
        assertTrue(Double.isNaN(range[0]) && Double.isNaN(range[1]));
    }
}
