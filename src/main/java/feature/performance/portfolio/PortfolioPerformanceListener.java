package feature.performance.portfolio;

/**
 * Told of portfolio performance events.
 */
public interface PortfolioPerformanceListener
{
	void onPerformanceEvent(PortfolioPerformanceNotification event);
}
