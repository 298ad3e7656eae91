package com.ib.chart.charting.axis;

import com.ib.chart.charting.ChartContext;
import com.ib.chart.charting.SeriesStyle;

import java.awt.Color;

import cybezo.settings.ChartColorMgr;

/**
 * Ties an axis to the color of its series: the axis line is drawn in the chart's axis color,
 * with the series' style.
 */
final class AxisColor {

    private AxisColor() {
    }

    static void attach(ChartAxis axis, ChartContext context, SeriesStyle style) {
        ChartColorMgr colors = context == null ? null : context.getColorManager();
        if (colors == null || colors.getAxisColor() == null) {
            return;
        }
        Color color = colors.getAxisColor().getScreenColor();
        axis.setAxisLinePaint(style == null ? color : style.applyTo(color));
    }
}
