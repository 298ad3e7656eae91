package solleza.settings;

/**
 * The time one bar of a chart covers.
 */
public final class BarInterval
{
	private final String name;
	private final long durationMillis;

	public BarInterval(String name, long durationMillis)
	{
		this.name = name;
		this.durationMillis = durationMillis;
	}

	public long getDurationMillis()
	{
		return durationMillis;
	}

	@Override
	public String toString()
	{
		return name;
	}
}
