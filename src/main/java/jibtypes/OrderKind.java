package jibtypes;

import jclient.OpenOrder;

/**
 * How an order is priced, which decides the price fields a ticket shows and requires.
 */
public enum OrderKind
{
	NONE( false, false),
	MARKET( false, false),
	MARKET_VARIANT( false, false),
	LIMIT( true, false),
	LIMIT_ON_CLOSE( true, false),
	STOP( false, true),
	STOP_LIMIT( true, true),
	TRAILING_STOP( false, true),
	PEGGED( false, true),
	PEGGED_LIMIT( true, true),
	VWAP( true, false),
	/** Priced in volatility: the limit price follows from the volatility the order carries. */
	VOLATILITY( true, false),
	PRICELESS( false, false),
	UNPRICED( false, false);

	private final boolean limitPrice;
	private final boolean auxPrice;

	OrderKind( boolean limitPrice, boolean auxPrice)
	{
		this.limitPrice = limitPrice;
		this.auxPrice = auxPrice;
	}

	/** True when orders of this kind carry a limit price. */
	public boolean hasLimitPrice( OpenOrder order) { return limitPrice; }

	/** True when the order cannot go out without a limit or stop price. */
	public boolean requiresPrice( OpenOrder order) { return limitPrice  ||  auxPrice; }

	public boolean showsPrice( OpenOrder order) { return limitPrice; }

	public boolean showsAuxPrice() { return auxPrice; }

	/** True for the kinds triggered by a stop price. */
	public boolean isConditional() { return this == STOP  ||  this == STOP_LIMIT  ||  this == TRAILING_STOP; }

	/** True for the kind priced in volatility. */
	public boolean isVolatility() { return this == VOLATILITY; }

	/** True for a contract that orders may price in volatility: an option. */
	public static boolean supportsVolatility( jclient.Instrument2 contract)
	{
		return contract != null  &&  contract.getSecType() != null  &&  contract.getSecType().isOption();
	}

	/** True for the market kinds. */
	public boolean isMarket() { return this == MARKET  ||  this == MARKET_VARIANT; }

	/** True for the kinds with a trigger (stop) price: the conditional ones. */
	public boolean hasTriggerPrice() { return isConditional(); }

	/** True for the kinds whose limit price, when typed wrongly, is kept as an invalid value. */
	public boolean tracksInvalidPrice() { return limitPrice; }

	/** True for no kind, or a kind that carries no price at all. */
	public static boolean suppressesPrice( OrderKind kind)
	{
		return kind == null  ||  (!kind.limitPrice  &&  !kind.auxPrice);
	}

	/** True for the kinds whose stop may be adjusted after it is triggered. */
	public boolean isAdjustable() { return isConditional(); }
}
