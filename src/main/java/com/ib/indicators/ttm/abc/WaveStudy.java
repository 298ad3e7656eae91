package com.ib.indicators.ttm.abc;

import com.ib.indicators.StudyParams;
import com.ib.indicators.basic.SingleSeriesIndicator;
import com.ib.indicators.ttm.WaveCalculator;
import com.ib.support.indicator.IndicatorArgs;
import com.ib.support.indicator.OutputSeries;
import com.ib.support.indicator.PriceSeries;

import jutils.Log;

/**
 * Runs two wave lines with the same fast period of 8. The 233-period wave writes output 0 and the
 * 377-period wave writes output 1 (wave C; WaveAStudy and WaveBStudy run shorter waves).
 */
public class WaveStudy extends SingleSeriesIndicator<StudyParams> {

    private WaveCalculator fastWave;
    private WaveCalculator slowWave;
    private final int fastPeriod;
    private final int slowPeriod;
    private static Log[] sentinelLogs;

    static {
        if(getSentinelLogs() == null) {
            setSentinelLogs(new Log[2]);
        }
    }


    public WaveStudy() {
        this(233, 377);
    }

    /**
     * For the waves of other lengths (A and B); both lines keep the fast period of 8.
     */
    protected WaveStudy(int fastPeriod, int slowPeriod) {
        this.fastPeriod = fastPeriod;
        this.slowPeriod = slowPeriod;
    }

    @Override
    protected void configure(StudyParams indicatorSettings, PriceSeries[] inputSeries, OutputSeries[] outputSeries) {
        fastWave = new WaveCalculator(outputSeries[0], inputSeries[0], 8, fastPeriod, getCache());
        slowWave = new WaveCalculator(outputSeries[1], inputSeries[0], 8, slowPeriod, getCache());
    }

    @Override
    protected StudyParams createSettings(IndicatorArgs indicatorSettings) {
        return StudyParams.DEFAULT;
    }

    @Override
    public int getMaxLookback() {
        // slowWave uses the longer period, so its lookback is reported as the study's
        // maximum.
        return slowWave.getLookback();
    }

    @Override
    public double calculate(int index) {
        // This path is not used for values. The waves write their own series from computeAt.
        return Double.MAX_VALUE;
    }

    @Override
    public int computeAt(int index) {
        // Output 2 is processed against a 0.0 threshold before either wave is computed.
        findAbove(2, index, 0.0);
        fastWave.calculate(index);
        // Only the slow wave's index is returned. The fast wave's result is dropped.
        return slowWave.calculate(index);
    }

    public static void setSentinelLogs(Log[] sentinelLogs) {
        WaveStudy.sentinelLogs = sentinelLogs;
    }

    public static Log[] getSentinelLogs() {
        return sentinelLogs;
    }
}
