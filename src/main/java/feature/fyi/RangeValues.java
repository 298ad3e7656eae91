/*
 * Immutable min, max and initial triple, which FyiNotification fills from an engine property's
 * min, max and current value.
 */
package feature.fyi;

public class RangeValues {
    /**
     * Shared instance with all three values at Double.MAX_VALUE.
     */
    public static final RangeValues UNSET = new RangeValues(Double.MAX_VALUE, Double.MAX_VALUE, Double.MAX_VALUE);
    private final double initial;
    private final double maximum;
    private final double minimum;

    public double getMinimum() {
        return this.minimum;
    }

    public double getMaximum() {
        return this.maximum;
    }

    public double getInitial() {
        return this.initial;
    }

    public RangeValues(double min, double max, double initial) {
        this.minimum = min;
        this.maximum = max;
        this.initial = initial;
    }
}
