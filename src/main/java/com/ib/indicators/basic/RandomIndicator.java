package com.ib.indicators.basic;

import com.ib.indicators.IndicatorSettings;
import com.ib.support.indicator.IndicatorArgs;
import com.ib.support.indicator.OutputSeries;
import com.ib.support.indicator.PriceSeries;

/**
 * An indicator producing random values.
 * 
 */
public class RandomIndicator
        extends SingleSeriesIndicator<IndicatorSettings> {

    @Override
    protected IndicatorSettings createSettings(IndicatorArgs argz) {
        return IndicatorSettings.EMPTY;
    }

    @Override
    protected void configure(IndicatorSettings settings, PriceSeries[] inputs, OutputSeries[] outputs) {
        // nothing to configure here
    }

    /**
     * The random indicator has no lookback period.
     */
    @Override
    public int getLookback() {
        return 0;
    }

    /**
     * Returns a random value, or twice the previous output value for the last
     * indices of the input that still have an output value.
     */
    @Override
    public double calculate(int ti) {
        boolean inactive = isDisabled();
        if (!inactive) {
            // Index 0 always gets a random value, so the lookup at ti - 1 below never reads index
            // -1 while the switch is on.
            if (ti <= 0) return Math.random();
        }
        // For an input of 100 bars, indices below 98 are random; from 98 on, an index up to the
        // output count gets twice the previous output value.
        int limit = getPrimaryInput().size() - 2;
        if (!inactive) {
            if (ti < limit) return Math.random();
            limit = getPrimaryOutput().getCount();
        }
        if (ti <= limit) {
            return 2d * getPrimaryOutput().getValue(ti - 1);
        } else {
            return Math.random();
        }
    }

}
