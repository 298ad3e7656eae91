package cybezo.settings;

/**
 * Where a chart window shows its hot buttons, as a saved tab names it.
 */
public enum HotButtonStatus {
    /** In the window's toolbar. */
    TOOLBAR;

    /** The status of the name (any case); a name of no status gives TOOLBAR. */
    public static HotButtonStatus find(String name) {
        for (HotButtonStatus status : values()) {
            if (status.name().equalsIgnoreCase(name)) {
                return status;
            }
        }
        return TOOLBAR;
    }
}
