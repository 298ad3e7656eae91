package com.ib.chart.data;

import com.ib.jolt.util.DontObfuscate;

import java.util.Objects;

/**
 * An XY value with a start and end x value.
 *
 */
@DontObfuscate
public final class IntervalData {

    /**
     * Sentinel with all fields NaN. Because equals compares through Double.equals, NULL is equal
     * to any other all-NaN instance.
     */
    public static final IntervalData NULL = new IntervalData(Double.NaN, Double.NaN, Double.NaN);

    private final double start;
    private final double value;
    private final double end;

    /**
     * Create a new instance.
     *
     * @param start Start X value.
     * @param value (Center) Y value.
     * @param end End X value.
     */
    public IntervalData(double start, double value, double end) {

        this.start = start;
        this.value = value;
        this.end = end;
    }

    public double getStart() {
        return start;
    }

    public double getValue() {

        return value;
    }

    public double getEnd() {
        return end;
    }

    /**
     * Returns {@code true} if this object is the same as object specified in parameter.
     *
     * @param o the object to compare to (<code>null</code> permitted).
     *
     * @return A boolean.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) { return true; }
        if (o == null || getClass() != o.getClass()) { return false; }
        final IntervalData other = (IntervalData) o;
        // Double.equals compares bit patterns, so NaN equals NaN but 0.0 does not equal -0.0. This
        // matches the boxed comparison used by Objects.hash in hashCode.
        return new Double(start).equals(other.start)
                && new Double(value).equals(other.value)
                && new Double(end).equals(other.end);
    }

    /**
     * Returns a hash code for this instance.
     *
     * @return A hash code.
     */
    @Override
    public int hashCode() {
        return Objects.hash(start, value, end);
    }
    
    @Override
    public String toString() {
        
        // Output is in start, value, end order. For example, start 1, value 2.5 and end 3 print as
        // [1.0..2.5..3.0].
        return '[' + String.valueOf(start) + ".." + String.valueOf(value) + ".." + String.valueOf(end) + ']';
    }
    
    /**
     * Similar to {@link Objects#requireNonNull(java.lang.Object) } but returns {@link #NULL}.
     * @param value
     * @return {@code value} or NULL
     */
    public static IntervalData notNull(IntervalData value) {
        
        // Callers receive NaN fields instead of null, so they can read the fields without a null
        // check.
        return value != null ? value : NULL;
    }
}
