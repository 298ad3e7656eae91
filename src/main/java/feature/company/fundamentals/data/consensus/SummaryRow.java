package feature.company.fundamentals.data.consensus;

/**
 * A summary line of a consensus report: a measure for a period and its statistics.
 */
public class SummaryRow
{
	private final String period;
	private final String measureType;
	private final StatList stats;

	public SummaryRow(String period, String measureType, StatList stats)
	{
		this.period = period;
		this.measureType = measureType;
		this.stats = stats;
	}

	public String period()
	{
		return period;
	}

	public String measureType()
	{
		return measureType;
	}

	public StatList stats()
	{
		return stats;
	}
}
