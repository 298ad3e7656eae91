package feature.performance.portfolio;

/**
 * Told of the events of a portfolio performance source.
 */
public interface RefreshRunnable
{
	void handleEvent(PerformanceEvent event);
}
