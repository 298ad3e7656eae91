package feature.company.fundamentals.types;

/**
 * The views of the consensus estimates: the statistics of each estimate, the means by quarter, or
 * the analyst ratings by year.
 */
public enum PeriodType {
    ESTIMATES,
    QUARTERLY,
    ANNUAL;

    /** The key of the report choice that holds the view. */
    public static final String VIEW = "periodType";
}
