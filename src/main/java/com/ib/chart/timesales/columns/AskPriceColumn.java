package com.ib.chart.timesales.columns;

import com.ib.chart.timesales.TapeTick;

import java.awt.Color;

/**
 * The ask price of each tick.
 */
public class AskPriceColumn extends MarketTickColumn {

    public AskPriceColumn() {
        super("Ask", false);
    }

    @Override
    protected double getValue(TapeTick tick) {
        return tick.getAskPrice();
    }

    @Override
    protected double getPrevValue(TapeTick tick) {
        return tick.getPrevAskPrice();
    }

    @Override
    protected Color getColor(TapeTick tick) {
        return getAskColor();
    }
}
