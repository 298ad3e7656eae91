package solleza;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import rallero.HmdsRequestType;

import solleza.xml.CancelQuery;
import solleza.xml.Query;

/**
 * The ids of the history queries sent that have not returned yet. Each complete result, failed
 * request or request error hands its query id to add(), which counts the query as returned.
 */
public class PendingQueries
{
	private final Set<String> pending = new LinkedHashSet<String>();

	/** Counts the queries as sent and waiting. */
	public synchronized void addAll(List<Query> queries)
	{
		for (Query query : queries) {
			pending.add(query.getId());
		}
	}

	/** Counts the query of the id as returned. */
	public synchronized void add(String queryId)
	{
		pending.remove(queryId);
	}

	/** Whether every query sent has returned. */
	public synchronized boolean isEmpty()
	{
		return pending.isEmpty();
	}

	/** The cancels of the queries still waiting, in the order they were sent. */
	public synchronized List<CancelQuery> getCancels()
	{
		List<CancelQuery> cancels = new ArrayList<CancelQuery>(pending.size());
		for (String queryId : pending) {
			cancels.add(new CancelQuery(queryId, HmdsRequestType.CHART_CANCEL));
		}
		return cancels;
	}
}
