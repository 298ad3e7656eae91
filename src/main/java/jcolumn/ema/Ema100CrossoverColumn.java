/*
 * Column whose value is the accumulator's ema100Crossover at the chosen price. The PERCENTAGE
 * formatter shows 1.5 as +1.50%.
 */
package jcolumn.ema;

import torlerel.EmaAccumulator;

import jclient.record.MarketDataUnit;

import trader.common.tag.TagType;

public class Ema100CrossoverColumn extends EmaTickerColumn {

    public Ema100CrossoverColumn() {
        super(0x3a2, 0xee3, MarketDataUnit.EMA_100_CROSSOVER, EmaTickerColumn.Formatter.PERCENTAGE, TagType.EMA_100_CROSSOVER, TagType.EMA_100_CROSSOVER_TIP);
    }

    @Override
    public Double computeValue(double value, EmaAccumulator accumulator) {
        return accumulator.ema100Crossover(value);
    }
}
