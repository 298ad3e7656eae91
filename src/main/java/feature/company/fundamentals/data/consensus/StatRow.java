package feature.company.fundamentals.data.consensus;

/**
 * A statistic of a consensus value (such as Mean, High, NumOfEst) by period column.
 */
public class StatRow
{
	private final String name;
	private final StatValues values;

	public StatRow(String name, StatValues values)
	{
		this.name = name;
		this.values = values;
	}

	public String name()
	{
		return name;
	}

	public StatValues values()
	{
		return values;
	}
}
