package feature.company.fundamentals.data.consensus;

/**
 * The analyst ratings of a consensus report.
 */
public class RatingSection
{
	private final RatingEntryList entries;

	public RatingSection(RatingEntryList entries)
	{
		this.entries = entries;
	}

	public RatingEntryList entries()
	{
		return entries;
	}
}
