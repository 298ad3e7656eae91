package rallero;

import java.util.List;

/**
 * Routes a batch of queries once the service's routes are known.
 */
class DeferredBatchRoute implements Runnable
{
	private final HistoricalDataRouter router;
	private final List<HmdsQuery> queries;
	private final ConnectionEvents eventSink;

	DeferredBatchRoute(HistoricalDataRouter router, List<HmdsQuery> queries, ConnectionEvents eventSink)
	{
		this.router = router;
		this.queries = queries;
		this.eventSink = eventSink;
	}

	@Override
	public void run()
	{
		HistoricalDataRouter.routeDeferredBatch(router, queries, eventSink);
	}
}
