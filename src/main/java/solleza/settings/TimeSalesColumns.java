package solleza.settings;

/**
 * Query kinds of the time and sales tape beside those of SubscriptionKey.
 */
public final class TimeSalesColumns
{
	/** Volume counted in lots: the cache of such a query keeps the lot size. */
	public static final TimeSalesColumn MODE = new TimeSalesColumn("MODE");

	private TimeSalesColumns()
	{
	}
}
