package jfix;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Which market data session serves a symbol, where the configuration names one.
 */
public class SymbolIdMap
{
	private final Map<String, Integer> ids = new ConcurrentHashMap<String, Integer>();

	public void put( String symbol, int sessionId)
	{
		ids.put( symbol, sessionId);
	}

	public boolean contains( String symbol)
	{
		return symbol != null  &&  ids.containsKey( symbol);
	}

	/** The session id of the symbol; -1 when the map has none. */
	public int idOf( String symbol)
	{
		Integer id = symbol == null ? null : ids.get( symbol);

		return id == null ? -1 : id;
	}
}
