package feature.performance.portfolio;

/**
 * The kinds of portfolio performance events; callers name it by this name.
 */
public enum PortfolioPerformanceEvent$Type
{
	REFRESH_GRAPH,
	REFRESH_SCENARIO_DETAILS,
	CHART_READY,
	REFERENCE_CONTRACT_SET,
	BETA_REQUESTED
}
