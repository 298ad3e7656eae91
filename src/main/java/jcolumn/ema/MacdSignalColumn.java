/*
 * Column whose value is the accumulator's macdSignal at the chosen price. It uses PRICE_WITH_SIGN
 * and the MACD_SIGNAL header and tooltip tags.
 */
package jcolumn.ema;

import torlerel.EmaAccumulator;

import jclient.record.MarketDataUnit;

import trader.common.tag.TagType;

public class MacdSignalColumn extends EmaTickerColumn {

    public MacdSignalColumn() {
        super(0x3a6, 0xee6, MarketDataUnit.MACD_SIGNAL, EmaTickerColumn.Formatter.PRICE_WITH_SIGN, TagType.MACD_SIGNAL, TagType.MACD_SIGNAL_TIP);
    }

    @Override
    public Double computeValue(double val, EmaAccumulator accumulator) {
        return accumulator.macdSignal(val);
    }
}
