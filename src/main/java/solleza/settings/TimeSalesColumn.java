package solleza.settings;

/**
 * The kind of data a time and sales or history query asks for (last trades, midpoint, ...), by
 * the name the query sends. A valid kind names recorded trades; a locked kind stands in for
 * another one and is not changed by the request. A kind that is neither is made from live quotes.
 */
public final class TimeSalesColumn implements PriceField, ChartDataType
{
	private final String name;
	private final boolean valid;
	private final boolean locked;

	public TimeSalesColumn(String name)
	{
		this(name, true, false);
	}

	public TimeSalesColumn(String name, boolean valid, boolean locked)
	{
		this.name = name;
		this.valid = valid;
		this.locked = locked;
	}

	public boolean isValid()
	{
		return valid;
	}

	public boolean isLocked()
	{
		return locked;
	}

	@Override
	public boolean isTrades()
	{
		return this == SubscriptionKey.LAST || this == SubscriptionKey.SPECIAL;
	}

	@Override
	public boolean hasQuotes()
	{
		return isTrades() || this == SubscriptionKey.MIDPOINT;
	}

	@Override
	public boolean isRateBased()
	{
		return name.endsWith("_RATE");
	}

	@Override
	public boolean isIntegerValued()
	{
		return this == SubscriptionKey.OPEN_INTEREST || this == SubscriptionKey.LAST_SIZE;
	}

	@Override
	public boolean useCompactFormat()
	{
		return isIntegerValued();
	}

	@Override
	public String toString()
	{
		return name;
	}
}
