package jtable.basic;

/**
 * The scale that a gradient indicator column colors its cells by: for each column, its metric and
 * the value bounds of each tick of the scale.
 */
public interface IGradientScale {
    int[] getColumns();

    Metric getMetric(int columnId);

    int getTickCount(Metric metric, IRowsMetrics.MetricRange range);

    /** @return the lower and upper bound of the tick */
    double[] getTickBounds(int columnId, IRowsMetrics.MetricRange range, int tick);

    /** @return the tick the value falls in */
    int getTickIndex(int columnId, IRowsMetrics.MetricRange range, double value);

    boolean isTickShown(int tick);

    void reset();
}
