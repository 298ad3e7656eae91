package solleza.xml;

/**
 * One event of a historical data result set, at a time (ms since the epoch, UTC).
 */
public abstract class Event
{
	private long time;

	public long getTime()
	{
		return time;
	}

	void setTime(long time)
	{
		this.time = time;
	}

	@Override
	public String toString()
	{
		return getClass().getSimpleName() + "@" + time;
	}
}
