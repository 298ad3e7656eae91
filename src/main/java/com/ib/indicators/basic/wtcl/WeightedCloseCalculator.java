/*
 * Computes the weighted close of each primary input bar, (high + low + 2 × close) / 4. It needs no
 * settings beyond IndicatorSettings.EMPTY and has no lookback.
 */
package com.ib.indicators.basic.wtcl;

import com.ib.indicators.IndicatorSettings;
import com.ib.support.indicator.IndicatorArgs;
import com.ib.support.indicator.OutputSeries;
import com.ib.support.indicator.PriceSeries;

import jutils.Log;

public class WeightedCloseCalculator
extends com.ib.indicators.basic.SingleSeriesIndicator<IndicatorSettings>
{
    @Override
    public void configure(IndicatorSettings settings, PriceSeries[]   inputs, OutputSeries[]  outputs)
    {
    }

    @Override
    protected IndicatorSettings createSettings(IndicatorArgs argz)
    {
        return IndicatorSettings.EMPTY;
    }

    @Override
    public int getLookback()
    {
        return 0;
    }

    @Override
    public double calculate(int index)
    {
        WeightedCloseUi.getDependencies();

        // Close is counted twice, so high 10, low 6 and close 8 give (10 + 6 + 16) / 4 = 8.
        final double val = (getPrimaryInput().getHigh(index)
                + getPrimaryInput().getLow(index) + 2 * getPrimaryInput().getClose(index))/4;

        if (Log.current() != null)
            WeightedCloseUi.setDependencies(new Log[1]);


        return val;
    }
}
