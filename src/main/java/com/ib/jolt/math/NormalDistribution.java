package com.ib.jolt.math;

import com.ib.jolt.util.DontObfuscate;

/**
 * Normal distribution with a given mean and standard deviation, and the standard normal density
 * and cumulative distribution.
 */
@DontObfuscate
public class NormalDistribution extends ProbDistribution {

    private static final double INV_SQRT_2PI = 1.0 / Math.sqrt(2 * Math.PI);

    private final double mean;
    private final double deviation;

    public NormalDistribution(double mean, double deviation) {
        this.mean = mean;
        this.deviation = deviation;
    }

    /** @return phi(x), the standard normal density */
    public static double getStandardNormalDist(double x) {
        return INV_SQRT_2PI * Math.exp(-0.5 * x * x);
    }

    /**
     * Phi(x), the standard normal cumulative distribution (Abramowitz and Stegun 26.2.17, absolute
     * error below 7.5e-8).
     */
    public static double getCumuStdandardNormDist(double x) {
        if (Double.isNaN(x)) {
            return Double.NaN;
        }
        double z = Math.abs(x);
        double t = 1.0 / (1.0 + 0.2316419 * z);
        double poly = t * (0.319381530 + t * (-0.356563782 + t * (1.781477937 + t * (-1.821255978 + t * 1.330274429))));
        double tail = getStandardNormalDist(z) * poly;
        return x >= 0 ? 1.0 - tail : tail;
    }

    @Override
    public double getProbDensity(double x) {
        return getStandardNormalDist((x - mean) / deviation) / deviation;
    }

    @Override
    public double getCumulativeDist(double x) {
        return getCumuStdandardNormDist((x - mean) / deviation);
    }

    @Override
    public double getMean() {
        return mean;
    }

    @Override
    public double getDeviation() {
        return deviation;
    }

    @Override
    public double getVariance() {
        return deviation * deviation;
    }

    @Override
    public double getSecondMoment() {
        return getVariance() + mean * mean;
    }

    @Override
    public double getLeftBoundary() {
        return Double.NEGATIVE_INFINITY;
    }

    @Override
    public double getRightBoundary() {
        return Double.POSITIVE_INFINITY;
    }
}
