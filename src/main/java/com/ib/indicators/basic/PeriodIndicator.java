/*
 * Stores a period read from PeriodSettings, built from IndicatorArgs by createSettings or from a
 * plain int by initializePeriod. configure copies it into the field when applySettings runs.
 * getValueAtPeriod aggregates the primary input over one period-long window, shifted back by whole
 * periods; getValue uses the newest window.
 */
package com.ib.indicators.basic;

import com.ib.indicators.PeriodSettings;
import com.ib.support.indicator.IndicatorArgs;
import com.ib.support.indicator.IndicatorUtils;
import com.ib.support.indicator.OutputSeries;
import com.ib.support.indicator.PriceSeries;

public abstract class PeriodIndicator
        extends SingleSeriesIndicator<PeriodSettings> {

    protected int period = 1;

    /**
     * Returns the period.
     *
     * @return the period
     */
    public int getPeriod() {
        return period;
    }

    @Override
    protected void configure(PeriodSettings settings, PriceSeries[] inputs, OutputSeries[] outputs) {
        // Until this runs, period keeps its default of 1.
        period = settings.getPeriod();
    }

    @Override
    protected PeriodSettings createSettings(IndicatorArgs argz) {
        return new PeriodSettings(argz);
    }

    public void initializePeriod(PriceSeries in, OutputSeries out,
                                 final int period) {
        super.configureSingle(new PeriodSettings(period), in, out);
    }

    public boolean isOnPeriod(int idx) {
        boolean active = isEnabled();
        // When enabled, an index qualifies only if a full period precedes it and it lies inside
        // the input. With period 3, idx 2 gives false and idx 3 gives true when the input has more
        // than 3 bars.
        int i = idx - period;
        if (active) {
            if (i < 0) return false;
            i = idx;
        }
        if (!active) return (i & 1) != 0;
        return i < getPrimaryInput().size();
    }

    public double getValueAtPeriod(int idx, int rollback) {
        int i = idx;
        // With period 5 and idx 20, rollback 0 gives i = 16 and aggregates 16 to 21; rollback 1
        // gives i = 11 and aggregates 11 to 16.
        i = i - ((rollback + 1) * getPeriod()) + 1;
        return IndicatorUtils.aggregate(getPrimaryInput(), i, i + getPeriod());
    }

    public double getValue(int idx) {
        return getValueAtPeriod(idx, 0);
    }
}
