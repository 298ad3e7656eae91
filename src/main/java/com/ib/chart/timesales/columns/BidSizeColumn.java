package com.ib.chart.timesales.columns;

import com.ib.chart.timesales.TapeTick;

import java.awt.Color;

/**
 * The bid size of each tick.
 */
public class BidSizeColumn extends MarketTickColumn {

    public BidSizeColumn() {
        super("Bid Size", true);
    }

    @Override
    protected double getValue(TapeTick tick) {
        return tick.getBidSize();
    }

    @Override
    protected double getPrevValue(TapeTick tick) {
        return tick.getPrevBidSize();
    }

    @Override
    protected Color getColor(TapeTick tick) {
        return getBidColor();
    }
}
