/*
 * Column whose value is the accumulator's ema20 at the chosen price. It uses the PRICE formatter
 * and the EMA_20 header and tooltip tags.
 */
package jcolumn.ema;

import torlerel.EmaAccumulator;

import jclient.record.MarketDataUnit;

import trader.common.tag.TagType;

public class Ema20Column extends EmaTickerColumn {

    public Ema20Column() {
        super(0x398, 0xed8, MarketDataUnit.EMA_20, EmaTickerColumn.Formatter.PRICE, TagType.EMA_20, TagType.EMA_20_TIP);
    }

    @Override
    public Double computeValue(double value, EmaAccumulator accumulator) {
        return accumulator.ema20(value);
    }
}
