package com.ib.chart.order;

import java.awt.Color;

import com.ib.chart.charting.SeriesStyle;

import cybezo.settings.ChartColorMgr;

import jclient.FixOrder.ScalePriceType;

/**
 * The red label that cancels an order; it acts while the order is active.
 */
public class CancelLabel extends OrderPlot {

    public CancelLabel(ChartOrder chartOrder, ScalePriceType priceType) {
        super(chartOrder, priceType);
    }

    @Override
    public String getText() {
        return "X";
    }

    @Override
    public Color getColor(ChartColorMgr colors, SeriesStyle style) {
        return style.applyTo(ChartOrder.getRedColor());
    }
}
