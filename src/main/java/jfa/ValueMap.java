package jfa;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Values by key, in the order they were put; a() lists the values.
 */
public class ValueMap<T>
{
	private final Map<String, T> values = new LinkedHashMap<String, T>();

	public synchronized void put( String key, T value)
	{
		values.put( key, value);
	}

	public synchronized T get( String key)
	{
		return values.get( key);
	}

	/** The values, in order. */
	public synchronized Vector<T> a()
	{
		return new Vector<T>( values.values());
	}
}
