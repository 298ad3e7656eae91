package rallero.esignal;

/**
 * The days that daily bars are dated with: the start of a day in UTC, in milliseconds.
 */
final class UtcDays
{
    static final long DAY = 86400000L;

    private UtcDays()
    {
    }

    /**
     * The start of the current day.
     */
    static long today()
    {
        final long now = System.currentTimeMillis();
        return now - now % DAY;
    }
}
