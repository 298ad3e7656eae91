package feature.calendars;

/**
 * The switches that pick the street calendars' code paths: in a normal run they are enabled and
 * not tracing.
 */
final class CalendarFlags
{
    /** The flags a workspace calendar view starts with. */
    static final int DEFAULT_FLAG = 0;

    private static boolean enabled = true;
    private static boolean tracing;

    private CalendarFlags()
    {
    }

    static boolean isEnabled()
    {
        return enabled;
    }

    static boolean isTracing()
    {
        return tracing;
    }
}
