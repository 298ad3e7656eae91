package com.ib.chart;

import com.ib.chart.charting.SeriesStyle;
import com.ib.chart.charting.axis.ChartAxis;
import com.ib.chart.charting.axis.ChartExtent;
import com.ib.chart.charting.plot.PlotMetrics;

import cybezo.settings.ChartColorMgr;

import org.jfree.ui.RectangleEdge;

/**
 * Something drawn on a chart beside its series (an order line): it adds itself to the plot and
 * tells how far it reaches along an axis, null when it widens no axis range.
 */
public interface ChartItem {

    void addToChart(PlotMetrics context, ChartMarkerState markers, ChartColorMgr colors, SeriesStyle style);

    ChartExtent getExtent(ChartAxis domain, RectangleEdge edge, ChartColorMgr colors, SeriesStyle style);
}
