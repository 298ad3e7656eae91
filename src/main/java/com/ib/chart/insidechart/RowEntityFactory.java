package com.ib.chart.insidechart;

import jcolumn.TickerColumn;

import jtable.basic.Metric;

import org.jfree.chart.axis.ValueAxis;

/**
 * Makes the lines of the inside chart's row popup: one per column the chart draws, labelled with
 * the name of the column's metric in the scanner table.
 */
public class RowEntityFactory {
    private final InsideChartPlot plot;

    public RowEntityFactory(InsideChartPlot plot) {
        this.plot = plot;
    }

    /**
     * @return the popup line of a column scaled on the axis: labelled with the name of the
     *         column's metric, or with the column's header while the table has no such metric
     */
    public MetricEntry createEntry(TickerColumn column, ValueAxis axis) {
        Metric metric = InsideChartPlot.accessMetric(plot, column.getMetricIndex());
        String label = metric != null ? metric.getName() : column.getHeaderText();
        return new MetricEntry(column, label, axis);
    }
}
