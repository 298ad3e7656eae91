/*
 * Models a lognormal variable from the mean and deviation of its logarithm. Density and cumulative
 * values map x through ln x onto the standard normal functions of NormalDistribution, and the
 * moments come in closed form from the two parameters. Call and put prices combine the mean with a
 * plain cumulative and a cumulative shifted by the log variance. The two parameters are the only
 * state, and they round-trip through XML properties under the keys logMean and logDeviation.
 */
package com.ib.jolt.math;

import com.ib.jolt.util.DontObfuscate;
import com.ib.jolt.util.PropertiesUtils;

import java.util.Properties;

/**
 * Lognormal distribution described by the mean and deviation of the underlying normal distribution.
 */
@DontObfuscate
public class LogNormDistribution extends ProbDistribution {

    private final double logMean;
    private final double logDeviation;

    public LogNormDistribution(double logMean, double logDeviation) {
        this.logMean = logMean;
        this.logDeviation = logDeviation;
    }

    @Override
    public double getProbDensity(double x) {
        // Zero, negatives and the smallest positive double all give zero density, which also keeps
        // Math.log away from non-positive input.
        if (x <= Double.MIN_VALUE) {
            return 0;
        }
        double std = getNormalDistStd();
        // Dividing by std and by x applies the change of variable z = (ln x - mean) / std to the
        // standard normal density.
        return NormalDistribution.getStandardNormalDist((Math.log(x) - getNormalDistMean()) / std) / std / x;
    }

    @Override
    public double getMean() {
        double mean = getNormalDistMean();
        double std = getNormalDistStd();
        // E[X] = exp(mu + sigma^2/2), so with logMean 0 and logDeviation 1 this gives about
        // 1.6487.
        return Math.exp(mean + std * std * 0.5);
    }

    @Override
    public double getDeviation() {
        return Math.sqrt(getVariance());
    }

    @Override
    public double getVariance() {
        double mean = getMean();
        // With the same example this is exp(2) - exp(1), about 7.389 - 2.718 = 4.671.
        return getSecondMoment() - mean * mean;
    }

    @Override
    public double getSecondMoment() {
        double std = getNormalDistStd();
        return Math.exp(2 * getNormalDistMean() + 2 * std * std);
    }

    @Override
    public double getCumulativeDist(double x) {
        if (x <= Double.MIN_VALUE) {
            return 0;
        }
        return NormalDistribution.getCumuStdandardNormDist(getNormalizedValue(x));
    }

    /**
     * This method gives call price of this distribution on a given strike price
     *
     * @param strikePrice The strike price of this option
     *
     * @return The call price of this option
     */
    public double getCallPrice(double strikePrice) {
        strikePrice = Math.max(strikePrice, 0);
        double preCalcu = getMean();
        double preCalcu2 = strikePrice * (1 - getCumulativeDist(strikePrice));

        // Price = E[X](1 - Phi((ln K - mu - sigma^2)/sigma)) - K(1 - Phi((ln K - mu)/sigma)),
        // where Phi is the standard normal cumulative. Rounding can make it slightly negative, so
        // it is floored at zero.
        double price = preCalcu * (1
                - getAdjustMeanCumDist(strikePrice, getNormalDistStd() * getNormalDistStd())) - preCalcu2;
        if (price < 0) {
            price = 0;
        }
        return price;
    }

    public double getPutPrice(double strikePrice) {
        strikePrice = Math.max(strikePrice, 0);
        double preCalcu = getMean();
        double preCalcu2 = strikePrice * getCumulativeDist(strikePrice);
        // The put mirrors the call: K Phi((ln K - mu)/sigma) - E[X] Phi((ln K - mu -
        // sigma^2)/sigma), also floored at zero.
        double price = preCalcu2 - preCalcu * getAdjustMeanCumDist(strikePrice, getNormalDistStd()
                * getNormalDistStd());
        if (price < 0) {
            price = 0;
        }
        return price;
    }

    @Override
    public double getLeftBoundary() {
        return Double.MIN_VALUE;
    }

    @Override
    public double getRightBoundary() {
        return Double.POSITIVE_INFINITY;
    }

    public double getNormalDistStd() {
        return logDeviation;
    }

    public double getNormalDistMean() {
        return logMean;
    }

    protected double getNormalizedValue(double x) {
        return (Math.log(x) - getNormalDistMean()) / getNormalDistStd();
    }

    /**
     * The second argument is subtracted from ln x before dividing by the log deviation, and both
     * callers pass the log variance.
     */
    protected double getAdjustMeanCumDist(double x, double std) {
        return NormalDistribution.getCumuStdandardNormDist((Math.log(x) - getNormalDistMean() - std) / getNormalDistStd());
    }

    /*
     * Serialization methods
     */

    public String serialize() {
        Properties props = new Properties();
        serialize(props);

        return PropertiesUtils.propsToXml(props, "");
    }

    protected void serialize(Properties props) {
        props.setProperty("logMean", Double.toString(logMean));
        props.setProperty("logDeviation", Double.toString(logDeviation));
    }

    /** Builds an instance from the XML string <code>xmlStr</code>. */
    public static LogNormDistribution valueOf(String xmlStr) {
        Properties props = PropertiesUtils.xmlToProps(xmlStr);

        // A missing key makes parseDouble throw NullPointerException, and malformed text throws
        // NumberFormatException.
        double logMean      = Double.parseDouble(props.getProperty("logMean"     ));
        double logDeviation = Double.parseDouble(props.getProperty("logDeviation"));

        return new LogNormDistribution(logMean, logDeviation);
    }

}
