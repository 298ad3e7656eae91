package jtable.basic;

import java.util.ArrayList;
import java.util.List;

/**
 * The metrics of a table's rows, by index.
 */
public class RowMetrics {
    private final List<Metric> metrics = new ArrayList<>();

    public void add(Metric metric) {
        metrics.add(metric);
    }

    /** @return the metric at the index, or null past the ends */
    public Metric getMetric(int index) {
        return index >= 0 && index < metrics.size() ? metrics.get(index) : null;
    }
}
