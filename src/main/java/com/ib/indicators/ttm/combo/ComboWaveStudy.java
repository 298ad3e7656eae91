/*
 * Computes the combo wave. Two WaveCalculator instances read the first price input: one with
 * periods 8 and 89 writes output 0, and one with 8 and 377 writes output 1. On each bar, computeAt
 * first runs IndicatorUtil.findAbove into output 2 with a threshold of 0.0, then advances both
 * waves. configure must run before getMaxLookback or computeAt, because both use the calculators
 * it creates.
 */
package com.ib.indicators.ttm.combo;

import com.ib.indicators.StudyParams;
import com.ib.indicators.basic.SingleSeriesIndicator;
import com.ib.indicators.ttm.WaveCalculator;
import com.ib.support.indicator.IndicatorArgs;
import com.ib.support.indicator.IndicatorUtil;
import com.ib.support.indicator.OutputSeries;
import com.ib.support.indicator.PriceSeries;

import jutils.Log;

public class ComboWaveStudy extends SingleSeriesIndicator<StudyParams> {

    private WaveCalculator fastWave;
    private WaveCalculator slowWave;

    private static int[] sentinelInts;

    static {
        if(getSentinelInts() == null) {
            setSentinelInts(new int[2]);
        }
    }


    public ComboWaveStudy() {
    }

    @Override
    protected void configure(StudyParams indicatorSettings, PriceSeries[] inputSeries, OutputSeries[] outputSeries) {

        fastWave = new WaveCalculator(outputSeries[0], inputSeries[0], 8, 89,  getCache());
        getSentinelInts();
        slowWave = new WaveCalculator(outputSeries[1], inputSeries[0], 8, 377, getCache());

        if(Log.getSentinels() != null) {
            setSentinelInts(new int[2]);
        }

    }

    @Override
    protected StudyParams createSettings(IndicatorArgs indicatorSettings) {
        return StudyParams.DEFAULT;
    }

    @Override
    public int getMaxLookback() {
        // The 377-period wave has the longer warm-up, so its lookback also covers the 89-period
        // wave.
        return slowWave.getLookback();
    }

    @Override
    public double calculate(int index) {
        // The per-bar work happens in computeAt; this method only returns the constant
        // Double.MAX_VALUE.
        return Double.MAX_VALUE;
    }

    @Override
    public int computeAt(int index) {

        IndicatorUtil.findAbove(getPrimaryInput(), getOutput(2), index, 0.0);
        fastWave.calculate(index);
        // The study reports the slow wave's result for the bar; the fast wave's result is not
        // used.
        return slowWave.calculate(index);
    }

    public static void setSentinelInts(int[] sentinelInts) {
        ComboWaveStudy.sentinelInts = sentinelInts;
    }

    public static int[] getSentinelInts() {
        return sentinelInts;
    }
}
