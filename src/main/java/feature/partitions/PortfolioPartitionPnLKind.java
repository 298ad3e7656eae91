package feature.partitions;

/**
 * What a subscription to partitions' profit and loss asks for: the daily P&L (also for today
 * only), the realized and unrealized P&L and the market price, and whether errors are skipped.
 */
public enum PortfolioPartitionPnLKind {
	DAILY_PNL,
	DAILY_TODAY_ONLY_PNL,
	REALIZED_PNL,
	UNREALIZED_PNL,
	MARKET_PRICE,
	SKIP_ERRORS
}
