package jclient;

/**
 * How many market data lines the session may hold at once, for its windows (TWS) and for the API,
 * as the server grants them; unlimited (Integer.MAX_VALUE) until the server sets them.
 */
public class MarketDataLimits
{
	private volatile int maxTwsSubscriptions = Integer.MAX_VALUE;
	private volatile int maxApiSubscriptions = Integer.MAX_VALUE;

	public int getMaxTwsSubscriptions() {
		return maxTwsSubscriptions;
	}

	public void setMaxTwsSubscriptions(int max) {
		maxTwsSubscriptions = max;
	}

	public int getMaxApiSubscriptions() {
		return maxApiSubscriptions;
	}

	public void setMaxApiSubscriptions(int max) {
		maxApiSubscriptions = max;
	}
}
