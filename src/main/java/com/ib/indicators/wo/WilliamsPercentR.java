package com.ib.indicators.wo;

import com.ib.indicators.basic.PeriodIndicator;
import com.ib.support.indicator.Numbers;

/**
 * The WilliamsPercentR indicator implementation that fits into indicators api. <br>
 * Highest and lowest are maximum high and minimum low over period BACKWARD, counting current one.<br>
 */
public class WilliamsPercentR extends PeriodIndicator {

    private static final double MIN_DOUBLE = -Double.MAX_VALUE;
    private static final double MAX_DOUBLE = Double.MAX_VALUE;


    private double highest;
    private double lowest;

    public WilliamsPercentR() {
        this.highest = MIN_DOUBLE;
        this.lowest = MAX_DOUBLE;
    }

    @Override
    public int getMaxLookback() {
        return getPeriod();
    }

    /**
     * Takes CLOSE, LOW and HIGH from SAME bar.
     */
    @Override
    public double calculate(int idx) {
        // updates max and min next valid values
        if (isOnPeriod(idx)) {
            updateRange(idx);
            return percentR(idx);
        }

        // MAX_DOUBLE is the "no value" result, used whenever the window does not fit.
        return MAX_DOUBLE;
    }

    /**
     * true on valid bar, false on invalid.
     */
    @Override
    public boolean isOnPeriod(int idx) {
        // The window needs period-1 earlier bars. For example, period 14 first allows idx 13.
        int index = idx - this.period + 1;
        return (0 <= index) && (idx < this.getPrimaryInput().size());

    }


    /**
     * returns MAX_DOUBLE when the value cannot be calculated
     */
    private double percentR(int idx) {
        double close = this.getPrimaryInput().getClose(idx);

        if (!Numbers.isValid(this.highest) || !Numbers.isValid(this.lowest) || !Numbers.isValid(close)) {
            return MAX_DOUBLE;
        }

        // Equal extremes would divide by zero.
        if (this.highest == this.lowest) {
            return MAX_DOUBLE;
        }

        // The result lies in -100..0. For example, highest 110, lowest 100 and close 105 give -50.
        return (this.highest - close) / (this.highest - this.lowest) * (-100);
    }


    /**
     * recalculates highest high and lowest low over the period ending at idx
     */
    private void updateRange(int idx) {
        // The range is rebuilt from scratch on every call, so results do not depend on call order.
        // Invalid highs or lows are skipped.
        this.highest = MIN_DOUBLE;
        this.lowest = MAX_DOUBLE;

        for (int i = idx - this.period + 1; i <= idx; i++) {

            double candidate = this.getPrimaryInput().getHigh(i);
            if (Numbers.isValid(candidate)) {
                this.highest = Math.max(this.highest, candidate);
            }

            candidate = this.getPrimaryInput().getLow(i);
            if (Numbers.isValid(candidate)) {
                this.lowest = Math.min(this.lowest, candidate);
            }
        }

    }
}
