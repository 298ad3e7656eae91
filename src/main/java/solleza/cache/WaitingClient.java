package solleza.cache;

import solleza.QueryListener;

/**
 * A client waiting in the history cache (HistoryQueryCache) for the answer of a query, shown by its name and
 * its rank among the waiting queries.
 */
public class WaitingClient
{
	private final QueryListener client;

	WaitingClient(QueryListener client)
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
