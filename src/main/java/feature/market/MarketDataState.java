package feature.market;

/**
 * Whether a market data display has a contract to show.
 */
public enum MarketDataState {
	ACTIVE,
	INACTIVE;

	public boolean isActive() {
		return this == ACTIVE;
	}
}
