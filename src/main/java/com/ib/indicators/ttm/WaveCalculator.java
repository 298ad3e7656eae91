/*
 * Computes one wave line per bar. Two exponential averages of the price input feed a MACD
 * calculator, and a third average smooths the MACD output into a signal. The MACD minus the signal
 * is then appended to the caller's output series, stamped with the bar's time. The constructor
 * wires each stage to a named sub-series of that output series, so the stages share storage and
 * each later stage reads the output of the stage before it. Within calculate, each stage is
 * advanced by the index that the stage before it returns.
 */
package com.ib.indicators.ttm;

import com.ib.indicators.ema.EmaCalculator;
import com.ib.indicators.macd.MacdCalculator;
import com.ib.support.indicator.CalculationCache;
import com.ib.support.indicator.IndicatorUtil;
import com.ib.support.indicator.OutputSeries;
import com.ib.support.indicator.PriceSeries;

import jutils.Log;

public class WaveCalculator {

    /**
     * Both averages read the same price input; the fast one is built with smallPeriod and the slow
     * one with largePeriod.
     */
    private final EmaCalculator fastAverage;
    private final EmaCalculator slowAverage;
    private final MacdCalculator macd = new MacdCalculator();
    /**
     * Smooths the MACD output using largePeriod, the same length as the slow average.
     */
    private final EmaCalculator signalAverage;

    /**
     * Returned by calculate and computeWave when no value was stored for the bar.
     */
    private static final int NOT_SET = -1;

    private PriceSeries input;
    private OutputSeries source;

    // set by the static initializer below
    private static String[] sentinels;

    static {
        if (getSentinels() == null) {
            setSentinels(new String[5]);
        }
    }

    // -------------------------------------------------------------------------

    public WaveCalculator(OutputSeries source, PriceSeries input, int smallPeriod, int largePeriod, CalculationCache iCache) {
        String[] sentinels = getSentinels();

        fastAverage = new EmaCalculator(iCache);
        slowAverage = new EmaCalculator(iCache);
        signalAverage = new EmaCalculator(iCache);

        if (sentinels != null) {
            // A reversed pair of periods is only logged; initialization still goes ahead with the
            // periods as given.
            if (largePeriod < smallPeriod) {
                Log.warn("TTM Wave invalid init - first avg must be smaller than second:" + smallPeriod + " vs " + largePeriod);
            }

            this.source = source;
            this.input = input;

            fastAverage.init(this.input, findSeries("MACD_IN_1"), smallPeriod);
            slowAverage.init(this.input, findSeries("MACD_IN_2"), largePeriod);
            // The MACD stage reads the two average outputs directly, so both averages must be
            // initialized before it.
            this.macd.init(findSeries("MACD_OUT"), this.fastAverage.getOutput(), this.slowAverage.getOutput(), smallPeriod, largePeriod);
            this.signalAverage.init(this.macd.getOutput(), findSeries("EMA_OUT"), largePeriod);
        }
        if (sentinels == null) {
            Log.setSentinels(new Log[3]);
        }
    }

    private OutputSeries findSeries(String tag) {
        return source.getSubSeries(tag);
    }

    // -------------------------------------------------------------------------

    public int getLookback() {
        // Warm-up is the slow average plus the signal average stacked on it, and both are built
        // with largePeriod.
        return slowAverage.getLookback() + signalAverage.getLookback();
    }

    public int calculate(int index) {
        int retLookback = NOT_SET;
        // Both averages are advanced at this index before the MACD reads their outputs; only the
        // fast average's returned index drives the MACD.
        int fastLookback = fastAverage.calculate(index);
        slowAverage.calculate(index);
        String[] sentinels = getSentinels();
        int macdLookback = macd.calculate(fastLookback);
        int result = macdLookback;
        if (sentinels != null) {
            // A negative MACD index means there is no MACD value yet, so the bar yields NOT_SET.
            if (macdLookback >= 0) {
                int signalLookback = signalAverage.calculate(macdLookback);
                result = signalLookback;
                if (sentinels != null) {
                    if (signalLookback >= 0) {
                        // Stores the MACD at its own index minus the signal at its own index; for
                        // example, 1.5 and 1.2 store 0.3.
                        retLookback = computeWave(index, macd.getOutput().getValue(macdLookback) - signalAverage.getOutput().getValue(signalLookback));
                    }
                    result = retLookback;
                }
            } else {
                result = retLookback;
            }
        }
        if (Log.getSentinels() != null) {
            setSentinels(new String[5]);
        }
        return result;
    }

    private final int computeWave(int index, double value) {
        String[] sentinels = getSentinels();
        int lookback = NOT_SET;
        // The result stays NOT_SET unless the value passes IndicatorUtil.isValid and the bar's
        // time passes IndicatorUtil.isValidTime; otherwise it is the index that source.addValue
        // reports for the appended point.
        int result = IndicatorUtil.isValid(new double[]{value}) ? 1 : 0;
        if (sentinels != null) {
            if (result != 0) {
                long date = input.getTime(index);
                result = IndicatorUtil.isValidTime(date) ? 1 : 0;
                if (sentinels == null) {
                    return result;
                }
                if (result != 0) {
                    lookback = source.addValue(false, date, value);
                }
            }
            result = lookback;
        }
        return result;
    }

    public double getValue(int index) {
        // Reads the final wave series, not the intermediate MACD or average sub-series.
        return source.getValue(index);
    }

    public static void setSentinels(String[] sentinels) {
        WaveCalculator.sentinels = sentinels;
    }

    public static String[] getSentinels() {
        return sentinels;
    }
}
