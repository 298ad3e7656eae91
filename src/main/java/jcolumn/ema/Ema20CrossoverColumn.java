/*
 * Column whose value is the accumulator's ema20Crossover at the chosen price. It uses the
 * PERCENTAGE formatter, and EMA_20_CROSSOVER serves as both header and tooltip tag.
 */
package jcolumn.ema;

import torlerel.EmaAccumulator;

import jclient.record.MarketDataUnit;

import trader.common.tag.TagType;

public class Ema20CrossoverColumn extends EmaTickerColumn {

    public Ema20CrossoverColumn() {
        super(0x3a0, 0xee1, MarketDataUnit.EMA_20_CROSSOVER, EmaTickerColumn.Formatter.PERCENTAGE, TagType.EMA_20_CROSSOVER, TagType.EMA_20_CROSSOVER);
    }

    @Override
    public Double computeValue(double value, EmaAccumulator accumulator) {
        return accumulator.ema20Crossover(value);
    }
}
