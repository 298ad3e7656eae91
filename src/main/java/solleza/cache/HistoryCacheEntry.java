package solleza.cache;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import solleza.QueryListener;

/**
 * One entry of the history cache (HistoryQueryCache): a query by its id, the clients waiting for its answer
 * and the names of the clients it has answered.
 */
public class HistoryCacheEntry
{
	private final String queryId;
	private final List<WaitingClient> waiting = new ArrayList<WaitingClient>();
	private final Set<String> served = new LinkedHashSet<String>();

	HistoryCacheEntry(String queryId)
	{
		this.queryId = queryId;
	}

	synchronized void addWaiting(WaitingClient client)
	{
		waiting.add(client);
	}

	/** The client is answered: it waits no longer. */
	synchronized void serve(QueryListener client)
	{
		waiting.removeIf(section -> section.getClient() == client);
		served.add(client.getName());
	}

	public synchronized List<WaitingClient> waitingClients()
	{
		return new ArrayList<WaitingClient>(waiting);
	}

	public synchronized List<String> servedClients()
	{
		return new ArrayList<String>(served);
	}

	@Override
	public String toString()
	{
		return queryId;
	}
}
