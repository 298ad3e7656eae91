package com.ib.chart.order;

import java.awt.Color;

import com.ib.chart.charting.SeriesStyle;

import cybezo.settings.ChartColorMgr;

import jclient.FixOrder.ScalePriceType;

/**
 * The label of a managed order that attaches orders to it, in the order's own color; it acts
 * while the order is active.
 */
public class AttachLabel extends OrderPlot {

    public AttachLabel(ChartOrder chartOrder, ScalePriceType priceType) {
        super(chartOrder, priceType);
    }

    @Override
    public String getText() {
        return "+";
    }

    @Override
    public Color getColor(ChartColorMgr colors, SeriesStyle style) {
        return ChartOrder.colorFor(getChartOrder(), colors, style);
    }
}
