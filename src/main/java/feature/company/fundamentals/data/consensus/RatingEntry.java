package feature.company.fundamentals.data.consensus;

/**
 * An analyst rating line: its label and groups.
 */
public class RatingEntry
{
	private final String label;
	private final RatingGroupList groups;

	public RatingEntry(String label, RatingGroupList groups)
	{
		this.label = label;
		this.groups = groups;
	}

	public String label()
	{
		return label;
	}

	public RatingGroupList groups()
	{
		return groups;
	}
}
