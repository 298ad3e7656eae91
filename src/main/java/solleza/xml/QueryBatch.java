package solleza.xml;

import java.util.ArrayList;

/**
 * The queries of one history request, sent together; the service's answers name each of them by
 * its handle.
 */
public class QueryBatch extends ArrayList<Query>
{
	/** The batch of one message of the request type that carries all the queries. */
	public static QueryBatch of(rallero.HmdsRequestType type, rallero.HmdsQuery[] queries)
	{
		QueryBatch batch = new QueryBatch();
		batch.add(new HmdsMessage(type, queries));
		return batch;
	}

	/** The query of the batch that the handle names, null when none of them has its id. */
	public Query getQuery(QueryHandle handle)
	{
		for (Query query : this) {
			if (query.getId().equals(handle.getQueryId())) {
				return query;
			}
		}
		return null;
	}
}
