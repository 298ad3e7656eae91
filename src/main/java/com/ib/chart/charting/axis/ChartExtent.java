package com.ib.chart.charting.axis;

/**
 * How far a chart item reaches along an axis; an item that widens no axis range gives none.
 */
public class ChartExtent {
}
