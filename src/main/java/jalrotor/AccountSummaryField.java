package jalrotor;

/**
 * A field of the account summary: the key the server sends its value under, and which view
 * settings hide its line.
 */
public class AccountSummaryField implements AccountNode
{
	private final String key;
	private final boolean summaryHidden;
	private final boolean detailHidden;
	private final boolean emptyHidden;

	public AccountSummaryField( String key)
	{
		this( key, false, false, false);
	}

	public AccountSummaryField( String key, boolean summaryHidden, boolean detailHidden, boolean emptyHidden)
	{
		this.key = key;
		this.summaryHidden = summaryHidden;
		this.detailHidden = detailHidden;
		this.emptyHidden = emptyHidden;
	}

	@Override
	public String getKey()
	{
		return key;
	}

	/** The updates of a summary field carry its key as their name. */
	@Override
	public String getName()
	{
		return key;
	}

	@Override
	public boolean isSummaryHidden()
	{
		return summaryHidden;
	}

	@Override
	public boolean isDetailHidden()
	{
		return detailHidden;
	}

	@Override
	public boolean isEmptyHidden()
	{
		return emptyHidden;
	}

	@Override
	public String toString()
	{
		return key;
	}
}
