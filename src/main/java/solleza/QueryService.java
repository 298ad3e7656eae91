package solleza;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import jfix.SessionFixMessage;

import solleza.delayed.DelayedRouter;

/**
 * The session's side of the historical data service: the handler of each query sent (answers are
 * routed by the query id, tag 6158), the query listeners registered by name (the answers to a
 * listener's queries reach it only while it is registered), the listeners that keep a live
 * subscription after their queries completed, and the router of queries for delayed data.
 */
public class QueryService
{
	private final Map<String, QueryListener> listeners = new ConcurrentHashMap<String, QueryListener>();
	private final Set<QueryListener> subscriptions = ConcurrentHashMap.newKeySet();
	private final DelayedRouter delayedRouter = new DelayedRouter();
	private final Map<String, Consumer<SessionFixMessage>> routes = new ConcurrentHashMap<String, Consumer<SessionFixMessage>>();

	/** The answers to the query of the id go to the handler. */
	public void route(String queryId, Consumer<SessionFixMessage> handler)
	{
		routes.put(queryId, handler);
	}

	/** The query of the id takes no more answers. */
	public void unroute(String queryId)
	{
		routes.remove(queryId);
	}

	/**
	 * Hands a history answer (35=W), or the reject of a history query (35=3 of a 35=W), to the
	 * handler of its query; false when the message names no query routed here.
	 */
	public boolean onAnswer(SessionFixMessage message)
	{
		if ("3".equals(message.getField(35)) && !"W".equals(message.getField(372))) { // $NON-NLS-1$ // $NON-NLS-2$
			return false;
		}
		String id = message.getField(6158);
		Consumer<SessionFixMessage> handler = id == null ? null : routes.get(id);
		if (handler == null) {
			return false;
		}
		handler.accept(message);
		return true;
	}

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

	/** Reads the session's portfolio: which contracts of the history queries are held. */
	public cybezo.PortfolioAccessor getPortfolioAccessor()
	{
		return new cybezo.PortfolioAccessor(jclient.ClientApp.getInstance());
	}

	public DelayedRouter getDelayedRouter()
	{
		return delayedRouter;
	}

	/**
	 * The queries routed here that take answers now, by query id, each with the service it went
	 * out to (the historical data farm, "hmds").
	 */
	public Map<String, jconnection.service.ServiceRequest> runningQueries()
	{
		Map<String, jconnection.service.ServiceRequest> running = new java.util.TreeMap<String, jconnection.service.ServiceRequest>();
		for (String id : routes.keySet()) {
			running.put(id, HMDS_FARM);
		}
		return running;
	}

	private static final jconnection.service.ServiceRequest HMDS_FARM = new jconnection.service.ServiceRequest("hmds"); // $NON-NLS-1$

	/** Writes the running queries, listeners and routes, for the diagnostics. */
	public void dump(twslaunch.jutils.MessageWriter writer)
	{
		writer.writeLine("Historical data: " + listeners.size() + " listeners, " + subscriptions.size() + " subscriptions, " + routes.size() + " routed queries");
		for (Map.Entry<String, jconnection.service.ServiceRequest> entry : runningQueries().entrySet()) {
			writer.writeLine("  query " + entry.getKey() + ": " + entry.getValue());
		}
	}
}
