package rallero;

/**
 * Routes one query once the service's routes are known.
 */
class DeferredSingleRoute implements Runnable
{
	private final HistoricalDataRouter router;
	private final HmdsQuery query;
	private final ConnectionEvents eventSink;

	DeferredSingleRoute(HistoricalDataRouter router, HmdsQuery query, ConnectionEvents eventSink)
	{
		this.router = router;
		this.query = query;
		this.eventSink = eventSink;
	}

	@Override
	public void run()
	{
		router.routeRequest(query, eventSink);
	}
}
