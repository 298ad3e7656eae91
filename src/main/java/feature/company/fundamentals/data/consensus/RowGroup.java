package feature.company.fundamentals.data.consensus;

/**
 * The reported values of a period.
 */
public class RowGroup
{
	private final String period;
	private final ValueList values;

	public RowGroup(String period, ValueList values)
	{
		this.period = period;
		this.values = values;
	}

	public String period()
	{
		return period;
	}

	public ValueList values()
	{
		return values;
	}
}
