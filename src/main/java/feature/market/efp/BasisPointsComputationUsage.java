package feature.market.efp;

/**
 * What basis points values are computed for: the program's own views, or the market data that
 * the API hands to its clients.
 */
public enum BasisPointsComputationUsage {
	DISPLAY,
	API_MARKET_DATA
}
