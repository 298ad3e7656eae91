package cybezo.settings;

import java.util.LinkedHashMap;
import java.util.Map;

import mivalia.DontObfuscate;
import mivalia.MapOfXmlables;

/**
 * String-keyed map of Integer values, kept in insertion order and capped at 30 entries; KEY_TYPES
 * lists the value class.
 */
public class BarInflateMap extends LinkedHashMap<String, Integer> implements DontObfuscate, MapOfXmlables<String>
{
	@Override
	protected boolean removeEldestEntry(java.util.Map.Entry<String, Integer> eldest)
	{
		// Checked after each insertion, so the 31st distinct key evicts the oldest inserted one
		// and the size stays at 30.
		return size() > MAX_ENTRIES;
	}
	@Override
	public Class<String> getItemClass()
    {
    	return String.class;
    }

	@Override
	public Class<?>[] getValueClasses()
    {
        return KEY_TYPES;
    }

    private static final Class<?> KEY_TYPES[] = {
        java.lang.Integer.class
    };
    private static final int MAX_ENTRIES = 30;
}
