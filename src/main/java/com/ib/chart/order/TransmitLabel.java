package com.ib.chart.order;

import java.awt.Color;

import com.ib.chart.charting.SeriesStyle;

import cybezo.settings.ChartColorMgr;

import jclient.FixOrder.ScalePriceType;

/**
 * The green label that transmits an order's change; it acts while the order holds a change that
 * was not sent.
 */
public class TransmitLabel extends OrderPlot {

    public TransmitLabel(ChartOrder chartOrder, ScalePriceType priceType) {
        super(chartOrder, priceType);
    }

    @Override
    public boolean isClickable() {
        return getChartOrder().isTransmitted();
    }

    @Override
    public String getText() {
        return "T";
    }

    @Override
    public Color getColor(ChartColorMgr colors, SeriesStyle style) {
        return style.applyTo(ChartOrder.getGreenColor());
    }
}
