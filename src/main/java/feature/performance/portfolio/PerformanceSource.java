package feature.performance.portfolio;

import java.util.List;

import jclient.Instrument2;

/**
 * The source of a portfolio performance view: the portfolio's contracts, refreshed on demand,
 * with listeners told of its events.
 */
public interface PerformanceSource
{
	List<Instrument2> getContracts();

	void refresh();

	/** @return true once the source's chart data is complete */
	boolean isReady();

	void onScenarioDetails(ScenarioPayload payload);

	void addListener(SourceListener listener);

	void removeListener(SourceListener listener);

	void destroy();
}
