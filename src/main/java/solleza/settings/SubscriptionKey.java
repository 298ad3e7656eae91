package solleza.settings;

import java.util.ArrayList;
import java.util.List;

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
	/** The tape's filters on the last trade's price and on its size. */
	public static final TimeSalesColumn LAST_PRICE = new TimeSalesColumn("LAST_PRICE");
	public static final TimeSalesColumn LAST_SIZE = new TimeSalesColumn("LAST_SIZE");
	/** The substitute's data, queried beside a SPECIAL contract's trades. */
	public static final TimeSalesColumn SUBSTITUTE = new TimeSalesColumn("SUBSTITUTE", false, true);
	/** Recorded series of an option chain's analytics: volatilities, open interest, prices and model parameters. */
	public static final TimeSalesColumn HISTORICAL_VOLATILITY = new TimeSalesColumn("HISTORICAL_VOLATILITY");
	public static final TimeSalesColumn IMPLIED_VOLATILITY = new TimeSalesColumn("OPTION_IMPLIED_VOLATILITY");
	public static final TimeSalesColumn OPEN_INTEREST = new TimeSalesColumn("OPEN_INTEREST");
	public static final TimeSalesColumn OPTION_PRICE = new TimeSalesColumn("OPTION_PRICE");
	public static final TimeSalesColumn UNDERLYING_PRICE = new TimeSalesColumn("UNDERLYING_PRICE");
	public static final TimeSalesColumn PARAMETERS = new TimeSalesColumn("PARAMETERS");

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

	/**
	 * The kinds a contract offers: its last-trade kind (with the substitute beside SPECIAL) when it
	 * has one, then the midpoint; the first is the default.
	 */
	public static PositionModel modelFor(Instrument2 contract)
	{
		List<TimeSalesColumn> columns = new ArrayList<TimeSalesColumn>();
		TimeSalesColumn last = contract == null ? null : lastType(contract, null);
		if (last != null)
		{
			columns.add(last);
			if (last == SPECIAL)
			{
				columns.add(SUBSTITUTE);
			}
		}
		columns.add(MIDPOINT);
		return new PositionModel(columns, columns.get(0));
	}
}
