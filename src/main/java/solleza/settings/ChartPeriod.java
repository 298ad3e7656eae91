package solleza.settings;

/**
 * A period of a chart: the length of its bars (or of the span it shows), with the name it is
 * listed under.
 */
public final class ChartPeriod
{
	private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

	/** One day. */
	public static final ChartPeriod DAY = new ChartPeriod("1 day", DAY_MILLIS);
	/** Daily bars. */
	public static final ChartPeriod DAILY = new ChartPeriod("daily", DAY_MILLIS);
	/** The period a chart has until the user picks another: daily bars. */
	public static final ChartPeriod DEFAULT = DAILY;
	/** How long a read announcement is kept (own choice: nothing names the length). */
	public static final ChartPeriod FYI_PERIOD = new ChartPeriod("fyi", 30 * DAY_MILLIS);
	/** How long an announcement stands before it is shown again as unread (own choice, as above). */
	public static final ChartPeriod REINTRODUCE_PERIOD = new ChartPeriod("reintroduce", 90 * DAY_MILLIS);

	private final String name;
	private final long millis;

	public ChartPeriod(String name, long millis)
	{
		this.name = name;
		this.millis = millis;
	}

	/** The length of the period in ms. */
	public long getMillis()
	{
		return millis;
	}

	public String getName()
	{
		return name;
	}

	@Override
	public String toString()
	{
		return name;
	}
}
