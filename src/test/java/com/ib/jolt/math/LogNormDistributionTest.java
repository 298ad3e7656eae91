package com.ib.jolt.math;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** The lognormal option prices over the standard normal functions, and its XML form. */
class LogNormDistributionTest {

    @Test
    void callAndPricesFollowTheNormalDistribution() {
        LogNormDistribution d = new LogNormDistribution(Math.log(100), 0.2);
        assertEquals(100 * Math.exp(0.02), d.getMean(), 1e-9);
        assertEquals(0.5, d.getCumulativeDist(100), 1e-7);
        assertEquals(100 * Math.exp(0.02) * 0.5792597 - 50, d.getCallPrice(100), 1e-5);
        // put-call parity of the undiscounted prices: C - P = E[X] - K
        assertEquals(d.getMean() - 100, d.getCallPrice(100) - d.getPutPrice(100), 1e-6);

        LogNormDistribution back = LogNormDistribution.valueOf(d.serialize());
        assertEquals(d.getCallPrice(90), back.getCallPrice(90), 0.0);
    }
}
