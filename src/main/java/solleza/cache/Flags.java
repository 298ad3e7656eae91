package solleza.cache;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import solleza.QueryListener;

/**
 * One entry of the history cache (Clock): a query by its id, the clients waiting for its answer
 * and the names of the clients it has answered.
 */
public class Flags
{
	private final String queryId;
	private final List<ScannerSection> waiting = new ArrayList<ScannerSection>();
	private final Set<String> served = new LinkedHashSet<String>();

	Flags(String queryId)
	{
		this.queryId = queryId;
	}

	synchronized void addWaiting(ScannerSection client)
	{
		waiting.add(client);
	}

	/** The client is answered: it waits no longer. */
	synchronized void serve(QueryListener client)
	{
		waiting.removeIf(section -> section.getClient() == client);
		served.add(client.getName());
	}

	public synchronized List<ScannerSection> waitingClients()
	{
		return new ArrayList<ScannerSection>(waiting);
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
