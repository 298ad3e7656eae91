package feature.company.fundamentals.data.consensus;

/**
 * The value of a statistic for a period column (CURR, 1WA, 1MA, ...).
 */
public class StatValue
{
	private final String period;
	private final double value;

	public StatValue(String period, double value)
	{
		this.period = period;
		this.value = value;
	}

	public String period()
	{
		return period;
	}

	public double value()
	{
		return value;
	}
}
