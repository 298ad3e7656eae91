package solleza.xml;

/**
 * The handle the historical data service's answers name a query of a batch by: the query's id.
 */
public final class ContentTable
{
	private final String queryId;

	public ContentTable(String queryId)
	{
		this.queryId = queryId;
	}

	public String getQueryId()
	{
		return queryId;
	}

	@Override
	public boolean equals(Object o)
	{
		return o instanceof ContentTable && queryId.equals(((ContentTable) o).queryId);
	}

	@Override
	public int hashCode()
	{
		return queryId.hashCode();
	}

	/** The query's id. */
	@Override
	public String toString()
	{
		return queryId;
	}
}
