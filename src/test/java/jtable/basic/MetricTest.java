package jtable.basic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import jtable.basic.IRowsMetrics.MetricRange;

import org.junit.jupiter.api.Test;

class MetricTest {
    @Test
    void offsetsCountFromTheCenterOfACenteredRangeAndFromTheMinOtherwise() {
        Metric metric = new Metric("change", true);
        assertFalse(metric.forRange(MetricRange.PCT));
        metric.setRange(MetricRange.PCT, -20, 40, 10, true);
        metric.setRange(MetricRange.VALUE, 5, 25, 15, false);

        assertTrue(metric.forRange(MetricRange.PCT));
        assertEquals(60, metric.getSpan(MetricRange.PCT), 1e-9);
        assertEquals(15, metric.getOffset(MetricRange.PCT, -5), 1e-9);
        assertEquals(15, metric.getOffset(MetricRange.PCT, 25), 1e-9);
        assertEquals(7, metric.getOffset(MetricRange.VALUE, 12), 1e-9);
    }
}
