package jfix;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import jutils.ArString;

/**
 * Field values of a FieldMap by tag text; every access is synchronized, so one map may be filled
 * and read from different threads.
 */
public class Guard implements Serializable
{
	private static final long serialVersionUID = 1L;

	private final Map<String, ArString> map = new HashMap<String, ArString>();

	public synchronized ArString getList( Object key)
	{
		return map.get( key == null ? null : key.toString());
	}

	public synchronized ArString getList( String key)
	{
		return map.get( key);
	}

	public synchronized void put( String key, ArString values)
	{
		map.put( key, values);
	}

	public synchronized void remove( String key)
	{
		map.remove( key);
	}

	public synchronized boolean containsKey( String key)
	{
		return map.containsKey( key);
	}

	public synchronized void clear()
	{
		map.clear();
	}

	@Override
	public synchronized String toString()
	{
		return map.toString();
	}
}
