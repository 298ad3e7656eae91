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
public class Clock
{
	private static final Clock INSTANCE = new Clock();

	private final Map<String, Flags> entries = new ConcurrentHashMap<String, Flags>();

	public static Clock instance()
	{
		return INSTANCE;
	}

	/** The client waits for the answer of the query of the id. */
	public void waiting(String queryId, QueryListener client)
	{
		entries.computeIfAbsent(queryId, Flags::new).addWaiting(new ScannerSection(client));
	}

	/** The query of the id has answered the client. */
	public void served(String queryId, QueryListener client)
	{
		Flags entry = entries.get(queryId);
		if (entry != null) {
			entry.serve(client);
		}
	}

	/** The query of the id is done or cancelled: its entry leaves the cache. */
	public void remove(String queryId)
	{
		entries.remove(queryId);
	}

	public List<Flags> entries()
	{
		return new ArrayList<Flags>(entries.values());
	}
}
