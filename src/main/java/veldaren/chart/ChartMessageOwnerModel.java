package veldaren.chart;

/**
 * The model of a chart's message panel, as the chart's owner gives it.
 */
public interface ChartMessageOwnerModel extends ChartMessageModel {
}
