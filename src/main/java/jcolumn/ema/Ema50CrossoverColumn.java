/*
 * Column whose value is the accumulator's ema50Crossover at the chosen price. It uses the
 * PERCENTAGE formatter, and EMA_50_CROSSOVER serves as both header and tooltip tag.
 */
package jcolumn.ema;

import torlerel.EmaAccumulator;

import jclient.record.MarketDataUnit;

import trader.common.tag.TagType;

public class Ema50CrossoverColumn extends EmaTickerColumn {

    public Ema50CrossoverColumn() {
        super(0x3a1, 0xee2, MarketDataUnit.EMA_50_CROSSOVER, EmaTickerColumn.Formatter.PERCENTAGE, TagType.EMA_50_CROSSOVER, TagType.EMA_50_CROSSOVER);
    }

    @Override
    public Double computeValue(double value, EmaAccumulator accumulator) {
        return accumulator.ema50Crossover(value);
    }
}
