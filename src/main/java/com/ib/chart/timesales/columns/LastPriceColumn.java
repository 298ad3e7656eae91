package com.ib.chart.timesales.columns;

import com.ib.chart.timesales.TapeTick;

/**
 * The last trade's price of each tick.
 */
public class LastPriceColumn extends MarketTickColumn {

    public LastPriceColumn() {
        super("Price", false);
    }

    @Override
    protected double getValue(TapeTick tick) {
        return tick.getLastPrice();
    }

    @Override
    protected double getPrevValue(TapeTick tick) {
        return tick.getPrevLastPrice();
    }
}
