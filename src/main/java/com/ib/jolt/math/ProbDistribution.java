package com.ib.jolt.math;

import com.ib.jolt.util.DontObfuscate;

/**
 * A probability distribution of one real variable.
 */
@DontObfuscate
public abstract class ProbDistribution {

    /** @return f(x), the density at x */
    public abstract double getProbDensity(double x);

    /** @return F(x), the probability of a value at or below x */
    public abstract double getCumulativeDist(double x);

    public abstract double getMean();

    /** @return the standard deviation */
    public abstract double getDeviation();

    public abstract double getVariance();

    /** @return E[X^2] */
    public abstract double getSecondMoment();

    /** @return the lowest value the variable can take */
    public abstract double getLeftBoundary();

    /** @return the highest value the variable can take */
    public abstract double getRightBoundary();
}
