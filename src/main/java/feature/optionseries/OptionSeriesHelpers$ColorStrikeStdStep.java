package feature.optionseries;

/**
 * How far apart, in standard deviations of the underlying's move, the shades of the strikes are.
 */
public enum OptionSeriesHelpers$ColorStrikeStdStep {
    ONE_STD,
    HALF_STD
}
