package feature.optionseries;

/**
 * The settings kinds of the strike shading of an option series: the colours and the band steps.
 */
public final class OptionSeriesHelpers {

    private OptionSeriesHelpers() {
    }

    /**
     * The colours the strikes of an option series are shaded in.
     */
    public enum ColorStrikeScheme {
        BLUE,
        GRAYSCALE,
        FALL
    }

    /**
     * How far apart, in standard deviations of the underlying's move, the shades of the strikes are.
     */
    public enum ColorStrikeStdStep {
        ONE_STD(1, 2, 3),
        HALF_STD(0.5, 1, 1.5, 2, 2.5, 3);

        private final double[] steps;

        ColorStrikeStdStep(double... steps) {
            this.steps = steps;
        }

        /** The band limits, in standard deviations, nearest first. */
        public double[] getSteps() {
            return steps.clone();
        }
    }
}
