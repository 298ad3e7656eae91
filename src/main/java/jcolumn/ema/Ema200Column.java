/*
 * Column whose value is the accumulator's ema200 at the chosen price. It uses the PRICE formatter
 * and the EMA_200 header and tooltip tags.
 */
package jcolumn.ema;

import torlerel.EmaAccumulator;

import jclient.record.MarketDataUnit;

import trader.common.tag.TagType;

public class Ema200Column extends EmaTickerColumn {

    public Ema200Column() {
        super(0x39b, 0xeda, MarketDataUnit.EMA_200, EmaTickerColumn.Formatter.PRICE, TagType.EMA_200, TagType.EMA_200_TIP);
    }

    @Override
    public Double computeValue(double value, EmaAccumulator accumulator) {
        return accumulator.ema200(value);
    }
}
