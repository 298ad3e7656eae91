package com.ib.chart.timesales.columns;

import com.ib.chart.timesales.TapeTick;

import java.awt.Color;

/**
 * The bid price of each tick.
 */
public class BidPriceColumn extends MarketTickColumn {

    public BidPriceColumn() {
        super("Bid", false);
    }

    @Override
    protected double getValue(TapeTick tick) {
        return tick.getBidPrice();
    }

    @Override
    protected double getPrevValue(TapeTick tick) {
        return tick.getPrevBidPrice();
    }

    @Override
    protected Color getColor(TapeTick tick) {
        return getBidColor();
    }
}
