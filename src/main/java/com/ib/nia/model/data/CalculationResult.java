package com.ib.nia.model.data;

/**
 * The outcome of one calculation: a value, or NaN with the reason it could not be computed.
 */
public class CalculationResult {

    private final double value;
    private final String error;

    public CalculationResult(double value) {
        this(value, null);
    }

    public CalculationResult(double value, String error) {
        this.value = value;
        this.error = error;
    }

    public double getValue() {
        return value;
    }

    /**
     * @return why there is no value; null when there is one
     */
    public String getError() {
        return error;
    }

    @Override
    public String toString() {
        return error == null ? Double.toString(value) : value + " (" + error + ")";
    }
}
