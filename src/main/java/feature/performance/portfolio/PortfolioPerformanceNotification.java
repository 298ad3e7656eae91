package feature.performance.portfolio;

/**
 * A portfolio performance event as its listeners see it.
 */
public interface PortfolioPerformanceNotification
{
	PortfolioPerformanceEvent$Type getType();
}
