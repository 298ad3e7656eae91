/*
 * Immutable min/max pair; FyiNotification builds one for each mask property.
 */
package feature.fyi;

public class DoubleRange {
    /**
     * Shared instance with both bounds set to Double.MAX_VALUE.
     */
    public static final DoubleRange UNSET = new DoubleRange(Double.MAX_VALUE, Double.MAX_VALUE);
    private final double max;
    private final double min;

    public double getMin() {
        return this.min;
    }

    public double getMax() {
        return this.max;
    }

    public DoubleRange(double min, double max) {
        this.min = min;
        this.max = max;
    }
}
