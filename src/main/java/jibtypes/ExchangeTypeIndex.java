package jibtypes;

import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import jfix.SecurityType;

import twslaunch.jutils.MessageWriter;

/**
 * The product types of symbols by exchange and security type, as the server sends them.
 */
public class ExchangeTypeIndex
{
	private final Map<String, ExchangeTypeInfo> index = new ConcurrentHashMap<String, ExchangeTypeInfo>();

	private static String key( String symbol, String exchange, SecurityType type)
	{
		return symbol + "@" + exchange + ":" + (type == null ? "" : type.getCode());
	}

	public void put( String symbol, String exchange, SecurityType type, ExchangeTypeInfo info)
	{
		index.put( key( symbol, exchange, type), info);
	}

	/** The types of the symbol on the exchange; null when none were sent. */
	public ExchangeTypeInfo lookup( String symbol, String exchange, SecurityType type)
	{
		return index.get( key( symbol, exchange, type));
	}

	/** Writes every entry, sorted by key, for a diagnostics dump. */
	public void dump( MessageWriter writer)
	{
		writer.write( "---------- Exchange types (" + index.size() + ") ----------");
		for (Map.Entry<String, ExchangeTypeInfo> entry : new TreeMap<String, ExchangeTypeInfo>( index).entrySet())
		{
			writer.write( entry.getKey() + " = " + entry.getValue());
		}
	}
}
