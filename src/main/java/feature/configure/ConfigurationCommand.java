package feature.configure;

/**
 * What the configuration window does after it opened a page.
 */
public enum ConfigurationCommand {
    /** Only shows the page. */
    NONE,
    /** Starts a new layout on the page. */
    NEW_LAYOUT
}
