package jtable.basic;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import jtable.basic.IRowsMetrics.MetricRange;

/**
 * A value measured for each row of a table, such as a fundamentals figure, with its statistics
 * over the rows for each {@link MetricRange}: the lowest and highest value, the center the color
 * scale is built around, the reference value, and the edges of the scale's buckets where the
 * server sends them.
 */
public class Metric {
    /** The statistics of one range; all 0, not centered and without edges until set. */
    private static final class Stats {
        double min;
        double max;
        double center;
        double value;
        boolean centered;
        List<Double> edges;
        boolean set;
    }

    private final String name;
    private boolean enabled;
    private final Map<MetricRange, Stats> stats = new EnumMap<>(MetricRange.class);

    public Metric(String name, boolean enabled) {
        this.name = name;
        this.enabled = enabled;
    }

    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    private synchronized Stats stats(MetricRange range) {
        return stats.computeIfAbsent(range, r -> new Stats());
    }

    /** Sets the span of the range and the center of its scale; centered scales grow from the center out. */
    public synchronized void setRange(MetricRange range, double min, double max, double center, boolean centered) {
        Stats s = stats(range);
        s.min = min;
        s.max = max;
        s.center = center;
        s.centered = centered;
        s.set = true;
    }

    public synchronized void setValue(MetricRange range, double value) {
        Stats s = stats(range);
        s.value = value;
        s.set = true;
    }

    /** Sets the ascending bucket edges of the range's scale, null while none were received. */
    public synchronized void setEdges(MetricRange range, List<Double> edges) {
        stats(range).edges = edges;
    }

    /** @return true once values were set for the range */
    public synchronized boolean forRange(MetricRange range) {
        return stats(range).set;
    }

    public synchronized double getMin(MetricRange range) {
        return stats(range).min;
    }

    public synchronized double getMax(MetricRange range) {
        return stats(range).max;
    }

    public synchronized double getCenter(MetricRange range) {
        return stats(range).center;
    }

    /** @return the reference value of the metric, as a chart marks it */
    public synchronized double getValue(MetricRange range) {
        return stats(range).value;
    }

    public synchronized boolean isCentered(MetricRange range) {
        return stats(range).centered;
    }

    /** @return the width of the range, max - min */
    public synchronized double getSpan(MetricRange range) {
        Stats s = stats(range);
        return s.max - s.min;
    }

    /**
     * @return how far the value lies into the scale: from the center for a centered range (always
     *         positive), else from the min
     */
    public synchronized double getOffset(MetricRange range, double value) {
        Stats s = stats(range);
        return s.centered ? Math.abs(value - s.center) : value - s.min;
    }

    /** @return the bucket edges of the range, in ascending order, or null when none were received */
    public synchronized List<Double> getEdges(MetricRange range) {
        return stats(range).edges;
    }

    public synchronized double getEdge(MetricRange range, int index) {
        return stats(range).edges.get(index);
    }

    @Override
    public String toString() {
        return name;
    }
}
