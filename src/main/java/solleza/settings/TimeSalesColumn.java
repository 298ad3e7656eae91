package solleza.settings;

/**
 * The kind of data a time and sales or history query asks for (last trades, midpoint, ...), by
 * the name the query sends.
 */
public final class TimeSalesColumn
{
	private final String name;

	public TimeSalesColumn(String name)
	{
		this.name = name;
	}

	@Override
	public String toString()
	{
		return name;
	}
}
