package com.ib.nia.model.data;

/**
 * A volatility with where it came from.
 */
public class VolatilityValue {

    private final double value;
    private final ModelVolatility.VolSource source;

    public VolatilityValue(double value, ModelVolatility.VolSource source) {
        this.value = value;
        this.source = source;
    }

    /**
     * @return the volatility per year, as a fraction (0.25 for 25%)
     */
    public double getValue() {
        return value;
    }

    public ModelVolatility.VolSource getSource() {
        return source;
    }

    @Override
    public String toString() {
        return value + " (" + source + ")";
    }
}
