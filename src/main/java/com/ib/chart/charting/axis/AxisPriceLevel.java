package com.ib.chart.charting.axis;

/**
 * A price an axis marks beside its ticks, with the text shown there.
 */
public class AxisPriceLevel {

    private final double value;
    private final String label;

    public AxisPriceLevel(double value, String label) {
        this.value = value;
        this.label = label;
    }

    public double getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }
}
