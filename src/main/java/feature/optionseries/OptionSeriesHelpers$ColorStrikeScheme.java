package feature.optionseries;

/**
 * The colours the strikes of an option series are shaded in.
 */
public enum OptionSeriesHelpers$ColorStrikeScheme {
    BLUE,
    GRAYSCALE,
    FALL
}
