package jtable.overline;

/**
 * The kinds of data an overline (the extra strip drawn over a table row) can show. A table keeps
 * at most one overline model per type.
 * <p>
 * The class also holds the switch that the overline code reads before its guards: while checks
 * are enabled (the default) the overline code checks its table, rows and components before using
 * them; skipping them drops those checks for every table at once.
 */
public enum OverlineDataType {
    MARKET_DATA,
    FINANCIAL_SUMMARY,
    AUCTION,
    WSH,
    RECOGNIA_PROVIDER,
    ARGUS_RESEARCH_RATING,
    FORDRESEARCH_RATING,
    MARKETEDGE_RATING,
    MARKETGRADER_RATING,
    MORNINGSTAR_RATING,
    NEW_CONSTRUCTS_RATING,
    SADIF_RATING,
    THESTREET_RATING,
    VALIDEA_RATING,
    VALUENGINE_RATING,
    ZACKS_RATING;

    private static volatile boolean skipChecks;

    public static boolean checksEnabled() {
        return !skipChecks;
    }

    public static boolean checksSkipped() {
        return skipChecks;
    }

    public static void setSkipChecks(boolean skip) {
        skipChecks = skip;
    }
}
