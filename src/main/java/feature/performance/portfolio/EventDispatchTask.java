package feature.performance.portfolio;

/**
 * Tells a source's listeners of an event, off the thread that raised it.
 */
class EventDispatchTask implements Runnable
{
	private final PortfolioPerformanceBase source;
	private final PortfolioPerformanceEvent$Type type;
	private final ScenarioPayload payload;

	EventDispatchTask(PortfolioPerformanceBase source, PortfolioPerformanceEvent$Type type, ScenarioPayload payload)
	{
		this.source = source;
		this.type = type;
		this.payload = payload;
	}

	@Override
	public void run()
	{
		source.notifyListeners(type, payload);
	}
}
