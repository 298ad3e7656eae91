package feature.performance.portfolio;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What owns a portfolio performance view's embedded activity monitor and change filter.
 */
interface PortfolioOwner
{
	/** The performance scenarios that accounts run, by account id. */
	Map<String, ScenarioPayload> SCENARIOS = new ConcurrentHashMap<String, ScenarioPayload>();

	/** @return the scenario the account runs, or null for none */
	static ScenarioPayload findScenario(String accountId)
	{
		return accountId == null ? null : SCENARIOS.get(accountId);
	}
}
