package com.ib.nia.model;

/**
 * The inputs of one model calculation, fixed when ModelCalc.result() was called, to solve for the
 * volatility that gives a price.
 */
public class ModelResult {

    private static final double LOW_VOL = 1e-4;
    private static final double DEFAULT_HIGH_VOL = 5.0;
    private static final double TOLERANCE = 1e-8;
    private static final int MAX_ITERATIONS = 100;

    private final OptionModel model;
    private final double limit;

    /**
     * @param model a copy of the model, with all inputs but the volatility set
     * @param limit the highest volatility to search; Double.MAX_VALUE for the default
     */
    ModelResult(OptionModel model, double limit) {
        this.model = model;
        this.limit = limit == Double.MAX_VALUE ? DEFAULT_HIGH_VOL : limit;
    }

    /**
     * Finds the volatility at which the model gives the price, by bisection between a low
     * volatility and the limit.
     *
     * @return the volatility; Double.MAX_VALUE when no volatility up to the limit gives the price
     */
    public double solveVolatility(double price) {
        double low = LOW_VOL;
        double high = limit;
        double lowPrice = model.calcPrice(low);
        double highPrice = model.calcPrice(high);
        if (Double.isNaN(price) || price < lowPrice - TOLERANCE || price > highPrice + TOLERANCE) {
            return Double.MAX_VALUE;
        }
        for (int i = 0; i < MAX_ITERATIONS && high - low > TOLERANCE; i++) {
            double mid = 0.5 * (low + high);
            if (model.calcPrice(mid) < price) {
                low = mid;
            } else {
                high = mid;
            }
        }
        return 0.5 * (low + high);
    }
}
