/*
 * Column whose value is the accumulator's macd at the chosen price. PRICE_WITH_SIGN puts a plus in
 * front of any positive value.
 */
package jcolumn.ema;

import torlerel.EmaAccumulator;

import jclient.record.MarketDataUnit;

import trader.common.tag.TagType;

public class MacdColumn extends EmaTickerColumn {

    public MacdColumn() {
        super(0x3a5, 0xee5, MarketDataUnit.MACD, EmaTickerColumn.Formatter.PRICE_WITH_SIGN, TagType.MACD, TagType.MACD_TIP);
    }

    @Override
    public Double computeValue(double val, EmaAccumulator accumulator) {
        return accumulator.macd(val);
    }
}
