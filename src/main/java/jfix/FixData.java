package jfix;

import java.util.Map;
import java.util.TreeMap;

/**
 * The one-letter exchange codes that the market data columns show (bid and ask exchange), as the
 * server defines them, and their legend.
 */
public final class FixData
{
	private static final Map<Character, String> EXCHANGES = new TreeMap<Character, String>();

	private FixData() {}

	/** Defines the exchange that a code stands for. */
	public static synchronized void defineExchange( char code, String exchange)
	{
		EXCHANGES.put( code, exchange);
	}

	public static synchronized String getExchange( char code)
	{
		return EXCHANGES.get( code);
	}

	/** The legend of the codes, "A=AMEX, B=BOX ..."; empty before the server defined any. */
	public static synchronized String getDescription()
	{
		StringBuilder sb = new StringBuilder();

		for (Map.Entry<Character, String> entry : EXCHANGES.entrySet())
		{
			if (sb.length() > 0)
			{
				sb.append( ", ");
			}

			sb.append( entry.getKey()).append( '=').append( entry.getValue());
		}

		return sb.toString();
	}
}
