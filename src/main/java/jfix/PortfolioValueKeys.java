package jfix;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Tells the keys of the portfolio value messages apart: market value keys are added up per
 * portfolio type, other keys are stored as they come.
 */
public final class PortfolioValueKeys
{
	private static final Set<String> MARKET_VALUE_KEYS = new HashSet<String>( Arrays.asList(
			"NETLIQUIDATION", "TOTALCASHVALUE", "CASHBALANCE", "ACCRUEDCASH", "UNREALIZEDPNL", "REALIZEDPNL"));

	private PortfolioValueKeys() {}

	/** True for the keys of market values: the ...MarketValue keys and the account totals. */
	public static boolean isMarketValueKey( String key)
	{
		if (key == null)
		{
			return false;
		}

		String upper = key.trim().toUpperCase( Locale.US);

		return upper.endsWith( "MARKETVALUE")  ||  MARKET_VALUE_KEYS.contains( upper);
	}
}
