package feature.company.fundamentals.data.consensus;

/**
 * A named tag of a consensus report's header (such as CONSENSUS, the name of the consensus).
 */
public class TagEntry
{
	private final String name;
	private final String value;

	public TagEntry(String name, String value)
	{
		this.name = name;
		this.value = value;
	}

	public String name()
	{
		return name;
	}

	public String value()
	{
		return value;
	}
}
