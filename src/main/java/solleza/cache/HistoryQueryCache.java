package solleza.cache;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import solleza.QueryListener;

/**
 * The session's cache of history queries: one entry per query sent and not yet done or cancelled,
 * by query id, with the clients waiting for its answer and those it has answered.
 */
public class HistoryQueryCache
{
	private static final HistoryQueryCache INSTANCE = new HistoryQueryCache();

	private final Map<String, HistoryCacheEntry> entries = new ConcurrentHashMap<String, HistoryCacheEntry>();

	public static HistoryQueryCache instance()
	{
		return INSTANCE;
	}

	/** The client waits for the answer of the query of the id. */
	public void waiting(String queryId, QueryListener client)
	{
		entries.computeIfAbsent(queryId, HistoryCacheEntry::new).addWaiting(new WaitingClient(client));
	}

	/** The query of the id has answered the client. */
	public void served(String queryId, QueryListener client)
	{
		HistoryCacheEntry entry = entries.get(queryId);
		if (entry != null) {
			entry.serve(client);
		}
	}

	/** The query of the id is done or cancelled: its entry leaves the cache. */
	public void remove(String queryId)
	{
		entries.remove(queryId);
	}

	public List<HistoryCacheEntry> entries()
	{
		return new ArrayList<HistoryCacheEntry>(entries.values());
	}
}
