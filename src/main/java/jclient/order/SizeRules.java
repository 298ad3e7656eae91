package jclient.order;

/**
 * The sizes a contract's orders may have: a minimum, an increment and the largest size the market
 * takes. Sizes of a change to a working order are checked against the same rules.
 */
public class SizeRules {

    private final int minSize;
    private final int increment;
    private final int maxSize;

    public SizeRules(int minSize, int increment, int maxSize) {
        this.minSize = minSize;
        this.increment = Math.max(1, increment);
        this.maxSize = maxSize;
    }

    /**
     * @param size the order size
     * @param intent submit or modify
     * @param route the order's route
     * @return true if the size is at least the minimum and a whole number of increments; a change
     *         may also bring the size to zero
     */
    public boolean isAllowedSize(int size, CalculationIntent intent, Object route) {
        if (size == 0) {
            return intent == CalculationIntent.MODIFY;
        }
        return size >= minSize && size % increment == 0;
    }

    /**
     * @param size the order size
     * @param intent submit or modify
     * @param route the order's route
     * @return true if the market takes an order of this size
     */
    public boolean isAvailableSize(int size, CalculationIntent intent, Object route) {
        return size > 0 && size <= maxSize;
    }

    /** @return the size rounded to the nearest whole number of increments */
    public double roundToLot(double size) {
        return Math.round(size / increment) * (double) increment;
    }

    /** @return the rule in effect: these rules hold one */
    public SizeRules getCurrentRule() {
        return this;
    }

    /** @return the step that sizes go up by */
    public int getIncrement() {
        return increment;
    }

    /** @return how sizes under these rules are shown and checked: as the quantity itself */
    public feature.market.DisplayCalculator getDisplayCalculator() {
        return new feature.market.DisplayCalculator(this, feature.market.DisplayCalculator.Mode.DIRECT);
    }
}
