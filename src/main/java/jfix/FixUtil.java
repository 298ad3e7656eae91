package jfix;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import jclient.Instrument;

/**
 * Small helpers for the values messages carry: symbols, service symbols (SYMBOL@EXCHANGE),
 * contract ids and exchange codes.
 */
public final class FixUtil
{
	/** Separates the symbol from the exchange in a service symbol. */
	public static final char SERVICE_SEPARATOR = '@';

	private FixUtil() {}

	public static boolean isBlank( String text)
	{
		return text == null  ||  text.trim().length() == 0;
	}

	/** True for a contract id: digits only. */
	private static boolean isConid( String text)
	{
		String s = text.trim();

		if (s.length() == 0)
		{
			return false;
		}

		for (int i = 0; i < s.length(); i++)
		{
			if (!Character.isDigit( s.charAt( i)))
			{
				return false;
			}
		}

		return true;
	}

	/** True for a symbol, as opposed to a blank text or a contract id. */
	public static boolean isSymbol( String id)
	{
		return !isBlank( id)  &&  !isConid( id);
	}

	/** The contract id in the text; 0 when it is none. */
	public static int parseConid( String text)
	{
		if (isBlank( text)  ||  !isConid( text))
		{
			return 0;
		}

		try
		{
			return Integer.parseInt( text.trim());
		}
		catch (NumberFormatException e)
		{
			return 0;
		}
	}

	public static boolean isServiceSymbol( String symbol)
	{
		return symbol != null  &&  symbol.indexOf( SERVICE_SEPARATOR) > 0;
	}

	/** SYMBOL@EXCHANGE; the symbol alone when there is no exchange. */
	public static String toServiceSymbol( String symbol, String exchange)
	{
		return isBlank( exchange) ? symbol : symbol + SERVICE_SEPARATOR + exchange.trim();
	}

	/** The exchange as messages carry it: trimmed and upper case; ANYEXCH for none. */
	public static String toExchange( String exchange, SecurityType type)
	{
		return isBlank( exchange) ? ConidExchangePair.ANY_EXCHANGE : exchange.trim().toUpperCase( Locale.US);
	}

	/** True for the routing keys that stand for several exchanges (SMART, ANYEXCH). */
	public static boolean isSharedExchange( String exchange)
	{
		return "SMART".equalsIgnoreCase( exchange)  ||  ConidExchangePair.ANY_EXCHANGE.equalsIgnoreCase( exchange);
	}

	/** The code of a contract by symbol and type, SYMBOL:TYPE (e.g. IBM:STK); the symbol alone without type. */
	public static String buildContractCode( String symbol, SecurityType type)
	{
		String code = symbol == null ? "" : symbol.trim().toUpperCase( Locale.US);

		return type == null ? code : code + ":" + type.getCode();
	}

	/** The name that stands for the best (shared) route when no symbol is given. */
	public static final String BEST = "BEST";

	/**
	 * The display name of a symbol on an exchange: the symbol alone on a shared route (SMART,
	 * ANYEXCH) or without exchange, SYMBOL@EXCHANGE otherwise; without symbol, the exchange, or BEST
	 * for a shared route.
	 */
	public static String formatName( String symbol, String exchange)
	{
		boolean shared = !isBlank( exchange)  &&  isSharedExchange( exchange.trim());

		if (isBlank( symbol))
		{
			return shared ? BEST : isBlank( exchange) ? "" : exchange.trim();
		}

		return isBlank( exchange)  ||  shared ? symbol.trim() : toServiceSymbol( symbol.trim(), exchange);
	}

	/** The symbol as a leg's FIX field carries it: trimmed, empty for none. */
	public static String formatSymbol( String symbol, SecurityType type)
	{
		return isBlank( symbol) ? "" : symbol.trim();
	}

	/** True for the keys that stand only for other exchanges and list nothing themselves (ANYEXCH). */
	public static boolean isSkippedExchange( String exchange)
	{
		return ConidExchangePair.ANY_EXCHANGE.equalsIgnoreCase( exchange);
	}

	/** True for a route fixed to one exchange, e.g. SMART/ARCA. */
	public static boolean isFixedExchange( String exchange)
	{
		return exchange != null  &&  exchange.indexOf( '/') > 0;
	}

	/**
	 * The symbols the instrument is found under, each tagged with its type: its own, then its
	 * underlying's and so on down the chain; empty for no instrument.
	 */
	public static List<FixTag> getTags( Instrument instrument)
	{
		List<FixTag> tags = new ArrayList<FixTag>();

		for (Instrument i = instrument; !Instrument.isEmpty( i); i = i.hasUnderlying() ? i.getUnderlying() : null)
		{
			tags.add( new FixTag( i.getSecType(), i.getSymbol()));
		}

		return tags;
	}

	/** True for the asset classes of futures. */
	/** True for the code of a special order type (OrderType.isSpecial). */
	public static boolean isSpecialOrder( String orderCode)
	{
		return jibtypes.OrderType.isSpecial( jibtypes.OrderType.fromCode( orderCode));
	}

	public static boolean isFuture( String assetClass)
	{
		return SecurityType.fromString( assetClass).isFuture();
	}
}
