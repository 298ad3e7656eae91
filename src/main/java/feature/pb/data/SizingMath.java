package feature.pb.data;

/**
 * Arithmetic of the portfolio builder's order sizing.
 */
public final class SizingMath {

    private SizingMath() {
    }

    /**
     * @return the change from the current size to the target size in percent of the current
     *         size; 0 when both are 0, Double.MAX_VALUE (signed) when only the current size is 0
     */
    public static double percentDifference(double current, double target) {
        if (current == 0) {
            return target == 0 ? 0 : Math.signum(target) * Double.MAX_VALUE;
        }
        return (target - current) / Math.abs(current) * 100;
    }
}
