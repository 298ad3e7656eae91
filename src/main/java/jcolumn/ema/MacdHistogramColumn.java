/*
 * Column whose value is the accumulator's macdHistogram at the chosen price. It uses
 * PRICE_WITH_SIGN and the MACD_HISTOGRAM header and tooltip tags.
 */
package jcolumn.ema;

import torlerel.EmaAccumulator;

import jclient.record.MarketDataUnit;

import trader.common.tag.TagType;

public class MacdHistogramColumn extends EmaTickerColumn {

    public MacdHistogramColumn() {
        super(0x3a7, 0xee7, MarketDataUnit.MACD_HISTOGRAM, EmaTickerColumn.Formatter.PRICE_WITH_SIGN, TagType.MACD_HISTOGRAM, TagType.MACD_HISTOGRAM_TIP);
    }

    @Override
    public Double computeValue(double val, EmaAccumulator accumulator) {
        return accumulator.macdHistogram(val);
    }
}
