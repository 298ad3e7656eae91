package ia.optmodview;

/**
 * How the IV viewer colours its curves.
 */
public enum ColorMode {
    /** Each curve gets the next colour of the chart's palette. */
    AUTOMATIC
}
