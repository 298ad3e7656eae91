package com.ib.chart.insidechart;

import jcolumn.TickerColumn;

import org.jfree.chart.axis.ValueAxis;

/**
 * One line of the row popup: a column the chart draws, the label it is shown under, and the axis
 * its bars are scaled on, whose range the popup shows.
 */
public class MetricEntry {
    private final TickerColumn column;
    private final String label;
    private final ValueAxis metric;

    public MetricEntry(TickerColumn column, String label, ValueAxis metric) {
        this.column = column;
        this.label = label;
        this.metric = metric;
    }

    public TickerColumn getColumn() {
        return column;
    }

    public String getLabel() {
        return label;
    }

    /** @return the axis of the column; its range is the span the chart's bars cover */
    public ValueAxis getMetric() {
        return metric;
    }
}
