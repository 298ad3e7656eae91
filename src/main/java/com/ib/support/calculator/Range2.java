package com.ib.support.calculator;

public class Range2 {
    public Range2() {
    }

    /**
     * Sets the range from {@code bounds[0]} (min) and {@code bounds[1]} (max).
     */
    public void setBounds(double[] bounds) {
        // bounds needs at least two entries; length is cached, e.g. {2.0, 5.0} gives 3.0.
        this.min = bounds[0];
        this.max = bounds[1];
        this.length = this.max - this.min;
    }

    public double getMin() {
        return this.min;
    }

    public double getMax() {
        return this.max;
    }

    public double getLength() {
        return this.length;
    }

    private double min;
    private double max;
    private double length;
}
