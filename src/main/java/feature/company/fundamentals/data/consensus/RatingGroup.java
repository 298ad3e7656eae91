package feature.company.fundamentals.data.consensus;

/**
 * A group of an analyst rating line (such as MeanRating) and its values by period column.
 */
public class RatingGroup
{
	private final String name;
	private final StatValues values;

	public RatingGroup(String name, StatValues values)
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
