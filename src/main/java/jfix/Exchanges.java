package jfix;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * What the client knows of exchange codes: the option markets, the routes that an order can take
 * directly, and the order references of quotes.
 */
public final class Exchanges
{
	private static final Set<String> OPTION_MARKETS = new HashSet<String>( Arrays.asList(
			"CBOE", "CBOE2", "C2", "ISE", "ISECOMBO", "BOX", "PHLX", "AMEX", "PSE", "ARCA", "MIAX", "PEARL", "EMERALD",
			"GEMINI", "MERCURY", "BATS", "EDGX", "NASDAQOM", "NASDAQBX", "MEMX", "EUREX", "MEFFRV", "IDEM", "MONEP"));

	/** Prefixes of the order references that quotes (rather than orders) carry. */
	private static final String[] QUOTE_PREFIXES = { "QUOTE", "RFQ" };

	private Exchanges() {}

	private static String normalize( String code)
	{
		return code == null ? "" : code.trim().toUpperCase( Locale.US);
	}

	/** True for an exchange that lists options. */
	public static boolean isOptionMarket( String exchange)
	{
		return OPTION_MARKETS.contains( normalize( exchange));
	}

	/** True for one exchange that an order can be sent to as it is: not blank, not SMART nor ANYEXCH. */
	public static boolean isDirectRoutable( String exchange)
	{
		return !FixUtil.isBlank( exchange)  &&  !FixUtil.isSharedExchange( exchange.trim());
	}

	/** True for the order reference of a quote. */
	public static boolean isQuoteCode( String ref)
	{
		String code = normalize( ref);

		for (String prefix : QUOTE_PREFIXES)
		{
			if (code.startsWith( prefix))
			{
				return true;
			}
		}

		return false;
	}
}
