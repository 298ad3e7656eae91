package feature.company.fundamentals.data;

/**
 * The periods that financial statements are reported for.
 */
public enum Period {
    ANNUAL,
    INTERIM
}
