package solleza.cache;

import solleza.QueryListener;

/**
 * A client waiting in the history cache (Clock) for the answer of a query, shown by its name and
 * its rank among the waiting queries.
 */
public class ScannerSection
{
	private final QueryListener client;

	ScannerSection(QueryListener client)
	{
		this.client = client;
	}

	public QueryListener getClient()
	{
		return client;
	}

	@Override
	public String toString()
	{
		return client.getName() + " priority " + client.getPriority();
	}
}
