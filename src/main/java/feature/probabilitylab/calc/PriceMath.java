package feature.probabilitylab.calc;

/**
 * The arithmetic of the lab's distribution: the underlying's price at expiry is lognormal around
 * today's price (no drift), with the implied volatility of the expiry. Times are in years.
 */
public final class PriceMath {

    private PriceMath() {
    }

    /** Whether the value is a number the lab can show: set, finite and not the unset marker. */
    public static boolean isValid(Double value) {
        return value != null && !value.isNaN() && !value.isInfinite() && value != Double.MAX_VALUE;
    }

    /** The standard normal distribution function (Abramowitz and Stegun 26.2.17). */
    public static double normalCdf(double x) {
        double t = 1 / (1 + 0.2316419 * Math.abs(x));
        double d = 0.3989422804014327 * Math.exp(-x * x / 2);
        double p = d * t * (0.319381530 + t * (-0.356563782 + t * (1.781477937 + t * (-1.821255978 + t * 1.330274429))));
        return x >= 0 ? 1 - p : p;
    }

    /** The probability that the price ends above the level. */
    public static double probabilityAbove(double price, double level, double volatility, double years) {
        if (level <= 0) {
            return 1;
        }
        double sd = volatility * Math.sqrt(years);
        if (sd <= 0) {
            return price > level ? 1 : 0;
        }
        return normalCdf((Math.log(price / level) - sd * sd / 2) / sd);
    }

    /** The density of the price at expiry at the level. */
    public static double density(double price, double level, double volatility, double years) {
        double sd = volatility * Math.sqrt(years);
        if (level <= 0 || sd <= 0) {
            return 0;
        }
        double z = (Math.log(level / price) + sd * sd / 2) / sd;
        return Math.exp(-z * z / 2) / (level * sd * Math.sqrt(2 * Math.PI));
    }

    /** The value of a call (or put) at the strike under the distribution, rates left out. */
    public static double optionValue(boolean call, double price, double strike, double volatility, double years) {
        double sd = volatility * Math.sqrt(years);
        if (sd <= 0) {
            return Math.max(0, call ? price - strike : strike - price);
        }
        double d1 = (Math.log(price / strike) + sd * sd / 2) / sd;
        double d2 = d1 - sd;
        double callValue = price * normalCdf(d1) - strike * normalCdf(d2);
        return call ? callValue : callValue - price + strike;
    }
}
