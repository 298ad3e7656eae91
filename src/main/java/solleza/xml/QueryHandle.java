package solleza.xml;

/**
 * The handle the historical data service's answers name a query of a batch by: the query's id.
 */
public final class QueryHandle
{
	private final String queryId;

	public QueryHandle(String queryId)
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
		return o instanceof QueryHandle && queryId.equals(((QueryHandle) o).queryId);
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
