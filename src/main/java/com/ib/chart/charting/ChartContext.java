package com.ib.chart.charting;

import cybezo.settings.ChartColorMgr;

import feature.font.FontType;

/**
 * What the pieces of a chart share: the font its axes are drawn with and the colors of the chart.
 */
public class ChartContext {

    private FontType axisStyle = FontType.CHART;
    private ChartColorMgr colorManager;

    public ChartContext(ChartColorMgr colorManager) {
        this.colorManager = colorManager;
    }

    /** The font type of the axes' labels. */
    public FontType getAxisStyle() {
        return axisStyle;
    }

    public void setAxisStyle(FontType axisStyle) {
        this.axisStyle = axisStyle;
    }

    /** The chart's colors; null while the chart has none of its own. */
    public ChartColorMgr getColorManager() {
        return colorManager;
    }

    public void setColorManager(ChartColorMgr colorManager) {
        this.colorManager = colorManager;
    }
}
