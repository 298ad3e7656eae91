package solleza.settings;

/**
 * A period of a chart: the length of its bars (or of the span it shows), with the name it is
 * listed under.
 */
public final class ActionHandler
{
	private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

	/** One day. */
	public static final ActionHandler DAY = new ActionHandler("1 day", DAY_MILLIS);
	/** Daily bars. */
	public static final ActionHandler DAILY = new ActionHandler("daily", DAY_MILLIS);
	/** The period a chart has until the user picks another: daily bars. */
	public static final ActionHandler DEFAULT = DAILY;
	/** How long a read announcement is kept (own choice: nothing names the length). */
	public static final ActionHandler FYI_PERIOD = new ActionHandler("fyi", 30 * DAY_MILLIS);
	/** How long an announcement stands before it is shown again as unread (own choice, as above). */
	public static final ActionHandler REINTRODUCE_PERIOD = new ActionHandler("reintroduce", 90 * DAY_MILLIS);

	private final String name;
	private final long millis;

	public ActionHandler(String name, long millis)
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
