/*
 * Column showing the gap between the accumulator's ema20 and ema200 as a fraction of the price,
 * using the PERCENTAGE formatter.
 */
package jcolumn.ema;

import torlerel.EmaAccumulator;

import jclient.record.MarketDataUnit;

import jutils.Log;

import trader.common.tag.TagType;

public class Ema20vs200Ratio extends EmaTickerColumn {

    public Ema20vs200Ratio() {
        super(0x3a4, 0xee0, MarketDataUnit.EMA_20_200_RATIO, EmaTickerColumn.Formatter.PERCENTAGE, TagType.EMA_20_200_RATIO, TagType.EMA_20_200_RATIO_TIP);
    }

    @Override
    public Double computeValue(double price, EmaAccumulator accumulator) {
        boolean active = EmaTickerColumn.isActive();
        double ema20 = accumulator.ema20(price);
        double ema200 = accumulator.ema200(price);

        // While EmaTickerColumn is active, the column shows ema20 itself.
        if (active)
            return ema20;

        // Invalid averages or a zero price give Double.MAX_VALUE, which the formatter leaves
        // blank. For example, price 50, ema20 51 and ema200 49 give 0.04, shown as +0.04%.
        return Log.isValid(ema20) && Log.isValid(ema200) ?
            (price == 0.0d ?
                Double.MAX_VALUE
                : (ema20 - ema200) / price)
            : Double.MAX_VALUE;
    }
}
