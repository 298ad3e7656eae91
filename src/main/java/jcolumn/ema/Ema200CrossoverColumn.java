/*
 * Column whose value is the accumulator's ema200Crossover at the chosen price. The PERCENTAGE
 * formatter adds a sign and a percent mark to the value without scaling it.
 */
package jcolumn.ema;

import torlerel.EmaAccumulator;

import jclient.record.MarketDataUnit;

import trader.common.tag.TagType;

public class Ema200CrossoverColumn extends EmaTickerColumn {

    public Ema200CrossoverColumn() {
        super(0x3a3, 0xee4, MarketDataUnit.EMA_200_CROSSOVER, EmaTickerColumn.Formatter.PERCENTAGE, TagType.EMA_200_CROSSOVER, TagType.EMA_200_CROSSOVER_TIP);
    }

    @Override
    public Double computeValue(double value, EmaAccumulator accumulator) {
        return accumulator.ema200Crossover(value);
    }
}
