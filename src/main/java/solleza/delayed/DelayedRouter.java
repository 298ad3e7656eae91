package solleza.delayed;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import solleza.xml.Query;
import solleza.xml.QueryError;

import jutils.Log;

/**
 * Decides what becomes of a historical query that failed: a query whose source serves delayed
 * data is sent once more for delayed data; a final query, or one already routed as delayed, is
 * given up.
 */
public class DelayedRouter
{
	private final Set<String> delayed = ConcurrentHashMap.newKeySet();

	/**
	 * Tells the callback whether the failed query is to be sent again for delayed data.
	 */
	public void requestDelayed(Query query, QueryError error, DelayedQueryCallback callback, boolean usesDelayedData)
	{
		boolean reQueryRequired = usesDelayedData && !query.isFinal() && !isDelayed(query);
		callback.onQueryResult(query, error, reQueryRequired);
	}

	/** Marks the query as sent for delayed data. */
	public void routeDelayed(Query query, QueryError error)
	{
		delayed.add(query.getId());
		Log.info("query " + query.getId() + " routed to delayed data after: " + error); // $NON-NLS-1$
	}

	/** Whether the query was already sent again for delayed data. */
	public boolean isDelayed(Query query)
	{
		return delayed.contains(query.getId());
	}
}
