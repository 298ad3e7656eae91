package feature.performance.portfolio;

/**
 * Told of the events of a portfolio performance source.
 */
public interface SourceListener
{
	void handleEvent(PerformanceEvent event);
}
