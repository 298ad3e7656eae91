package solleza.settings;

import jclient.Instrument2;
import jclient.record.MarketDataUnit;

/**
 * The kinds of data that history and time and sales queries subscribe to, and the choice of the
 * last-trade kind for a contract.
 */
public final class SubscriptionKey
{
	/** Recorded trades. */
	public static final TimeSalesColumn LAST = new TimeSalesColumn("LAST", true, false);
	/** The middle of the live bid and ask. */
	public static final TimeSalesColumn MIDPOINT = new TimeSalesColumn("MIDPOINT", false, false);
	/** Trades of a contract whose last data comes from a substitute. */
	public static final TimeSalesColumn SPECIAL = new TimeSalesColumn("SPECIAL", true, true);
	/** The substitute's data, queried beside a SPECIAL contract's trades. */
	public static final TimeSalesColumn SUBSTITUTE = new TimeSalesColumn("SUBSTITUTE", false, true);

	private SubscriptionKey()
	{
	}

	/**
	 * SPECIAL for a contract marked special, LAST when its data has a last price, else none.
	 */
	public static TimeSalesColumn lastType(Instrument2 contract, TimeSalesColumn none)
	{
		if (contract.hasAttribute(Instrument2.Attribute.SPECIAL))
		{
			return SPECIAL;
		}
		return contract.permissions().marketDataUnits().contains(MarketDataUnit.LAST_PRICE) ? LAST : none;
	}
}
