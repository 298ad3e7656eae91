package com.ib.chart.order;

import java.awt.Color;
import java.awt.geom.Rectangle2D;

import com.ib.chart.charting.SeriesStyle;

import cybezo.settings.ChartColorMgr;

import jclient.FixOrder.ScalePriceType;

/**
 * A small label drawn beside an order's line on a chart, which the user clicks to act on the
 * order. It keeps where it was last drawn, so a click can be matched to it; the scale level it
 * stands for, if any, is what a click on it moves.
 */
public abstract class OrderPlot {

    private final ChartOrder chartOrder;
    private final ScalePriceType priceType;
    private final Rectangle2D bounds = new Rectangle2D.Double();

    protected OrderPlot(ChartOrder chartOrder, ScalePriceType priceType) {
        this.chartOrder = chartOrder;
        this.priceType = priceType;
    }

    protected ChartOrder getChartOrder() {
        return chartOrder;
    }

    /** Where the label was last drawn, in screen coordinates; empty before it is drawn. */
    public Rectangle2D getBounds() {
        return bounds;
    }

    public void setBounds(double x, double y, double width, double height) {
        bounds.setRect(x, y, width, height);
    }

    public ScalePriceType getPriceType() {
        return priceType;
    }

    /** Whether a click on the label acts now: while the order is active. */
    public boolean isClickable() {
        return ChartOrder.orderOf(chartOrder).isActive();
    }

    /** The label's text. */
    public abstract String getText();

    /** The label's color. */
    public abstract Color getColor(ChartColorMgr colors, SeriesStyle style);
}
