package com.ib.indicators.massindex.algo;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import com.ib.support.indicator.DataSeries;
import com.ib.support.indicator.OutputSeries;

class MassIndexCalculatorTest {

    /** Bars whose ranges are all 2, keyed 1000, 1001, ... */
    private static DataSeries constantRanges(int size) {
        return new DataSeries() {
            @Override
            public int size() {
                return size;
            }

            @Override
            public double getValue(int i) {
                return 2.0;
            }

            @Override
            public long getSessionId(int i) {
                return 1000 + i;
            }
        };
    }

    @Test
    void constantRangesGiveTheSumPeriodOnceWarmedUp() {
        MassIndexCalculator calc = new MassIndexCalculator();
        OutputSeries out = new OutputSeries("MI", 0, 0);
        calc.initialize(null, new DataSeries[] { constantRanges(60) }, new OutputSeries[] { out });
        int sum = calc.getParams().getSumPeriod();

        assertEquals(Double.MAX_VALUE, calc.calculateValueOnly(0), "no value before the averages are warmed up");
        for (int i = 0; i < calc.getDataSize(); i++)
            calc.process(i);

        assertEquals(sum, out.getValue(out.size() - 1), 1e-9);
    }
}
