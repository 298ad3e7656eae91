package jccp;

/**
 * The kinds of market data a contract can be subscribed to.
 */
public enum MarketDataType
{
	/** Live top of book. */
	TOP,
	/** Delayed top of book. */
	DELAYED_TOP,
	/** The last top of book of a closed market. */
	FROZEN_TOP,
	/** The last delayed top of book of a closed market. */
	DELAYED_FROZEN_TOP,
	/** Market depth. */
	DEEP,
	/** Market depth aggregated across exchanges. */
	NET_DEEP;

	/** True for the depth types. */
	public boolean isDeep()
	{
		return this == DEEP  ||  this == NET_DEEP;
	}

	/** True for depth aggregated at net prices. */
	public boolean isNetPrice()
	{
		return this == NET_DEEP;
	}
}
