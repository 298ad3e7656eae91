package com.ib.nia.omed.model;

/**
 * A domain range from a lower to an upper bound. Its text form is "lower:upper".
 */
public final class DomainRange implements DomainRangeModel {

    private final double lower;
    private final double upper;

    public DomainRange(double lower, double upper) {
        this.lower = lower;
        this.upper = upper;
    }

    /**
     * @param spec text written by serialize
     * @return the range; null for a null or empty spec
     */
    public static DomainRangeModel deserialize(String spec) {
        if (spec == null || spec.isEmpty()) {
            return null;
        }
        int colon = spec.indexOf(':');
        return new DomainRange(Double.parseDouble(spec.substring(0, colon)), Double.parseDouble(spec.substring(colon + 1)));
    }

    @Override
    public double getLower() {
        return lower;
    }

    @Override
    public double getUpper() {
        return upper;
    }

    @Override
    public String serialize() {
        return lower + ":" + upper;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DomainRange && ((DomainRange) other).lower == lower && ((DomainRange) other).upper == upper;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(lower) * 31 + Double.hashCode(upper);
    }

    @Override
    public String toString() {
        return serialize();
    }
}
