/*
 * Column whose value is the accumulator's ema50 at the chosen price. It uses the PRICE formatter
 * and the EMA_50 header and tooltip tags.
 */
package jcolumn.ema;

import torlerel.EmaAccumulator;

import jclient.record.MarketDataUnit;

import trader.common.tag.TagType;

public class Ema50Column extends EmaTickerColumn {

    public Ema50Column() {
        super(0x399, 0xedb, MarketDataUnit.EMA_50, EmaTickerColumn.Formatter.PRICE, TagType.EMA_50, TagType.EMA_50_TIP);
    }

    @Override
    public Double computeValue(double price, EmaAccumulator accumulator) {
        return accumulator.ema50(price);
    }
}
