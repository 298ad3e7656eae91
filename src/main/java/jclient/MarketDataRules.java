package jclient;

/**
 * Rules on which market data a contract may have.
 */
public final class MarketDataRules
{
	private MarketDataRules() {
	}

	/**
	 * Whether depth data for the contract may not be asked for: no contract, or a restricted or
	 * expired one. The depth state is the contract's current one; it does not change the answer.
	 */
	public static boolean isBlocked(Instrument2 contract, Object depthState) {
		return contract == null || contract.isRestricted() || contract.isExpired();
	}
}
