package rallero.esignal;

/**
 * The feed's clock.
 */
final class TimeSource
{
    private TimeSource()
    {
    }

    static long now()
    {
        return System.currentTimeMillis();
    }
}
