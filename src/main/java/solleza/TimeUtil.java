package solleza;

/**
 * Time helpers for chart time lines, whose times are UTC milliseconds.
 */
public final class TimeUtil
{
	public static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

	private TimeUtil()
	{
	}

	/** The start (00:00 UTC) of the day the time falls in. */
	public static long startOfDay(long time)
	{
		return time - Math.floorMod(time, DAY_MILLIS);
	}
}
