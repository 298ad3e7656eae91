package solleza;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import solleza.delayed.DelayedRouter;

/**
 * The session's side of the historical data service: the query listeners registered by name (the
 * answers to a listener's queries reach it only while it is registered), the listeners that keep a
 * live subscription after their queries completed, and the router of queries for delayed data.
 */
public class QueryService
{
	private final Map<String, QueryListener> listeners = new ConcurrentHashMap<String, QueryListener>();
	private final Set<QueryListener> subscriptions = ConcurrentHashMap.newKeySet();
	private final DelayedRouter delayedRouter = new DelayedRouter();

	/** Registers the listener under the name; a later one of the same name replaces it. */
	public void register(String name, QueryListener listener)
	{
		listeners.put(name, listener);
	}

	/** Removes the listener of the name, and its subscription. */
	public void unregister(String name)
	{
		QueryListener listener = listeners.remove(name);
		if (listener != null) {
			subscriptions.remove(listener);
		}
	}

	/** The listener registered under the name, null when none is. */
	public QueryListener getListener(String name)
	{
		return listeners.get(name);
	}

	/** Keeps the listener's realtime queries routed after their first complete answer. */
	public void subscribe(QueryListener listener)
	{
		subscriptions.add(listener);
	}

	/** Ends the listener's live subscription: its completed queries get no more answers. */
	public void remove(QueryListener listener)
	{
		subscriptions.remove(listener);
	}

	public boolean isSubscribed(QueryListener listener)
	{
		return subscriptions.contains(listener);
	}

	public DelayedRouter getDelayedRouter()
	{
		return delayedRouter;
	}
}
