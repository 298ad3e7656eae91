package solleza.settings;

/**
 * The time steps the trading-hours schedule counts specially: a trading day and a week.
 */
public final class TimeSteps
{
	public static final TimeStep DAY = new TimeStep("1 day", 24L * 60 * 60 * 1000, false, false);
	public static final TimeStep WEEK = new TimeStep("1 week", 7L * 24 * 60 * 60 * 1000, false, false);

	private TimeSteps()
	{
	}
}
