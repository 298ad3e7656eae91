package feature.rss;

/**
 * Whether RSS news is on: the setting feature.rss.enabled (a system property), off by default.
 */
public final class RssFlags {
    public static final String PROPERTY = "feature.rss.enabled";

    private RssFlags() {
    }

    public static boolean isEnabled() {
        return Boolean.getBoolean(PROPERTY);
    }
}
