package feature.configure.panels.custom.monitored_panels;

/**
 * A column of a monitored configuration table. Its menu entries show its display name in place
 * of the header text.
 */
public interface MonitoredColumn {

    /** The name shown for the column in its menus. */
    String getDisplayName();
}
