package com.ib.chart.timesales.columns;

import com.ib.chart.timesales.TapeTick;

import java.awt.Color;

/**
 * The ask size of each tick.
 */
public class AskSizeColumn extends MarketTickColumn {

    public AskSizeColumn() {
        super("Ask Size", true);
    }

    @Override
    protected double getValue(TapeTick tick) {
        return tick.getAskSize();
    }

    @Override
    protected double getPrevValue(TapeTick tick) {
        return tick.getPrevAskSize();
    }

    @Override
    protected Color getColor(TapeTick tick) {
        return getAskColor();
    }
}
