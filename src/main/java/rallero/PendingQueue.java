package rallero;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jconnection.service.ServiceRequest;

/**
 * The queries that wait for their connection to come up, by connection, in the order they came.
 */
class PendingQueue
{
	private final Map<ServiceRequest, List<HmdsQuery>> queued = new HashMap<ServiceRequest, List<HmdsQuery>>();

	/** Queues the queries for the connection; false when there were none to queue. */
	synchronized boolean enqueue(ServiceRequest con, List<? extends HmdsQuery> queries)
	{
		if (queries == null || queries.isEmpty()) {
			return false;
		}
		List<HmdsQuery> list = queued.get(con);
		if (list == null) {
			list = new ArrayList<HmdsQuery>();
			queued.put(con, list);
		}
		list.addAll(queries);
		return true;
	}

	/** Takes what waits for the connection; null when nothing was queued for it. */
	synchronized List<HmdsQuery> take(ServiceRequest con)
	{
		return queued.remove(con);
	}

	/** The connection a query of this id waits for, null when it waits for none. */
	synchronized ServiceRequest routeFor(String queryId)
	{
		for (Map.Entry<ServiceRequest, List<HmdsQuery>> e : queued.entrySet()) {
			for (HmdsQuery q : e.getValue()) {
				if (queryId.equals(q.getId())) {
					return e.getKey();
				}
			}
		}
		return null;
	}
}
