package feature.analystaction;

/**
 * The market whose analyst actions are shown.
 */
public enum AnalystActionRegion {
    US
}
