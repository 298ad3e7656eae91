package jfix;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The preset definitions the server sends: for each security type (or category), the currencies
 * that have presets of their own.
 */
public class PresetDefinitions
{
	private final Map<SecurityType, String[]> currencies = new ConcurrentHashMap<SecurityType, String[]>();

	public void setCurrencies( SecurityType type, String[] list)
	{
		currencies.put( type, list.clone());
	}

	/** The currencies of the type; null when the server defined none. */
	public String[] getCurrencies( SecurityType type)
	{
		String[] list = type == null ? null : currencies.get( type);

		return list == null ? null : list.clone();
	}
}
