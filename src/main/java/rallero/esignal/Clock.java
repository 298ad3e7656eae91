package rallero.esignal;

/**
 * The days that daily bars are dated with: the start of a day in UTC, in milliseconds.
 */
final class Clock
{
    static final long DAY = 86400000L;

    private Clock()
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
