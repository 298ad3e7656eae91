package jalvatra.api;

/**
 * How a scenario scalar adjusts an underlying: by a fixed offset, by a percentage, or by replacing
 * the value (see ScenarioScalar).
 */
public enum ScenarioScalar$ScenarioType {
    ABSOLUTE_OFFSET,
    PERCENTAGE_OFFSET,
    EXPLICIT_VALUE
}
