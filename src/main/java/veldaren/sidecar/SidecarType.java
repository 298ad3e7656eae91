package veldaren.sidecar;

/**
 * The kinds of sidecar a window can show; a window holds at most one sidecar of each kind.
 */
public enum SidecarType {
	MOSAIC_SCANNER,
	OPTION_SELECTOR,
	POSITION_ROLLOVER,
	PORTFOLIO_BUILDER_INVEST,
	PORTFOLIO_BUILDER_DIVEST,
	PORTFOLIO_BUILDER_REBALANCE,
	PORTFOLIO_BUILDER_LIBRARY,
	PORTFOLIO_BUILDER_ORDERS,
	SIZE_ROUND_SETTINGS
}
