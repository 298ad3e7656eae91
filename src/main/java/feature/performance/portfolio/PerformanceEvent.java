package feature.performance.portfolio;

/**
 * An event of a portfolio performance source, with the scenario details it carries (or null).
 */
public class PerformanceEvent implements PortfolioPerformanceNotification
{
	private final PortfolioPerformanceEvent$Type type;
	private final ScenarioPayload payload;

	private PerformanceEvent(PortfolioPerformanceEvent$Type type, ScenarioPayload payload)
	{
		this.type = type;
		this.payload = payload;
	}

	/** @param source the source that raises the event */
	public static PerformanceEvent create(PerformanceSource source, PortfolioPerformanceEvent$Type type, ScenarioPayload payload)
	{
		return new PerformanceEvent(type, payload);
	}

	@Override
	public PortfolioPerformanceEvent$Type getType()
	{
		return type;
	}

	public ScenarioPayload getPayload()
	{
		return payload;
	}
}
