/*
 * Column whose value is the accumulator's ema100 at the chosen price. It uses the PRICE formatter
 * and the EMA_100 header and tooltip tags.
 */
package jcolumn.ema;

import torlerel.EmaAccumulator;

import jclient.record.MarketDataUnit;

import trader.common.tag.TagType;

public class Ema100Column extends EmaTickerColumn {

    public Ema100Column() {
        super(0x39a, 0xed9, MarketDataUnit.EMA_100, EmaTickerColumn.Formatter.PRICE, TagType.EMA_100, TagType.EMA_100_TIP);
    }

    @Override
    public Double computeValue(double value, EmaAccumulator accumulator) {
        return accumulator.ema100(value);
    }
}
