package feature.calendars;

/**
 * The kind of events a street calendar shows.
 */
public enum ContractListener {
    CORPORATE_EARNINGS,
    ECONOMICS_EVENT
}
