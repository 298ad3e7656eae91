package veldaren.chart;

/**
 * The model of a chart's message panel, as the chart's owner gives it.
 */
public interface ChartListener extends ChartMessageModel {
}
