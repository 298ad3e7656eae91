package feature.company.fundamentals.data.consensus;

/**
 * The consensus of one fiscal period: its type (A for an actual year, Q for a quarter), year, month and fiscal names, its statistics and the actual reported for it.
 */
public class ConsensusValue
{
	private final String periodType;
	private final String year;
	private final String month;
	private final String fiscalYear;
	private final String fiscalQuarter;
	private final StatList stats;
	private final ConsensusStat actualStat;

	public ConsensusValue(String periodType, String year, String month, String fiscalYear, String fiscalQuarter, StatList stats, ConsensusStat actualStat)
	{
		this.periodType = periodType;
		this.year = year;
		this.month = month;
		this.fiscalYear = fiscalYear;
		this.fiscalQuarter = fiscalQuarter;
		this.stats = stats;
		this.actualStat = actualStat;
	}

	public String periodType()
	{
		return periodType;
	}

	public String year()
	{
		return year;
	}

	public String month()
	{
		return month;
	}

	public String fiscalYear()
	{
		return fiscalYear;
	}

	public String fiscalQuarter()
	{
		return fiscalQuarter;
	}

	public StatList stats()
	{
		return stats;
	}

	public ConsensusStat actualStat()
	{
		return actualStat;
	}
}
