package com.ib.chart;

/**
 * The markers a chart has laid for its items in one drawing, handed to each {@link ChartItem}
 * that adds itself.
 */
public class ChartMarkerState {
}
