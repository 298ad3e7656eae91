package solleza.settings;

/**
 * The standard bar intervals of a chart.
 */
public final class BarIntervals
{
	/** No fixed interval: the chart picks one that fits its period. */
	public static final BarInterval ANY = new BarInterval("any", 0);

	public static final BarInterval ONE_MINUTE = new BarInterval("1 minute", 60L * 1000);
	public static final BarInterval FIVE_MINUTES = new BarInterval("5 minutes", 5 * 60L * 1000);
	public static final BarInterval FIFTEEN_MINUTES = new BarInterval("15 minutes", 15 * 60L * 1000);
	public static final BarInterval THIRTY_MINUTES = new BarInterval("30 minutes", 30 * 60L * 1000);
	public static final BarInterval ONE_HOUR = new BarInterval("1 hour", 60 * 60L * 1000);
	public static final BarInterval ONE_DAY = new BarInterval("1 day", 24 * 60 * 60L * 1000);
	public static final BarInterval ONE_WEEK = new BarInterval("1 week", 7 * 24 * 60 * 60L * 1000);

	/** The standard intervals from the finest to the coarsest. */
	public static final BarInterval[] ORDERED = { ONE_MINUTE, FIVE_MINUTES, FIFTEEN_MINUTES, THIRTY_MINUTES,
			ONE_HOUR, ONE_DAY, ONE_WEEK };

	private BarIntervals()
	{
	}

	/**
	 * The standard interval of the given length, or a new one of that name and length when none is.
	 */
	public static BarInterval forDuration(String name, long durationMillis)
	{
		for (BarInterval interval : ORDERED) {
			if (interval.getDurationMillis() == durationMillis) {
				return interval;
			}
		}
		return new BarInterval(name, durationMillis);
	}
}
