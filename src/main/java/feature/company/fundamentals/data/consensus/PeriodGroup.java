package feature.company.fundamentals.data.consensus;

/**
 * The consensus values of a measure (such as EPS) for a period, with its measure type (M for money, P for percent).
 */
public class PeriodGroup
{
	private final String period;
	private final String measureType;
	private final ValueList values;

	public PeriodGroup(String period, String measureType, ValueList values)
	{
		this.period = period;
		this.measureType = measureType;
		this.values = values;
	}

	public String period()
	{
		return period;
	}

	public String measureType()
	{
		return measureType;
	}

	public ValueList values()
	{
		return values;
	}
}
