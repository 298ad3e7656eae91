package rallero;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import jfix.SecurityType;

import rallero.EsignalUtilities.DataType;

import jutils.Log;

/**
 * Keeps tags per data type and security type. The first removal takes a copy of all maps,
 * which can then be queried instead of the live maps.
 * 
 */
class OptionTagCache
{
	public static final String OPTION_KEY = "OPT";
	/**
	 * Null until the first removeValue. In mode 0 it is then a snapshot taken once and never
	 * refreshed.
	 */
	private Map<SecurityType, Map<String,String>>[] tagsByType;
	/**
	 * Indexed by DataType ordinal. Slots stay null until putValue fills them.
	 */
	private final Map<SecurityType, Map<String,String>>[] typeMaps = new Map[DataType.values().length];

	public OptionTagCache()
	{
	}
	
	/**
	 * Copies the outer and inner maps so later edits to the live maps do not reach the copy. Null
	 * slots stay null.
	 */
	private static Map<SecurityType, Map<String,String>>[] copyMaps(Map<SecurityType, Map<String,String>>[] optionMaps)
	{	
		Map<SecurityType, Map<String,String>>[] optionTags = new Map[optionMaps.length];
		boolean keepGoing = DeepLimits.getMode() == 0;		
		for (int i = 0; i < optionMaps.length; i++)
		{
			if (!keepGoing)
				return optionMaps;
			if (optionMaps[i] == null)
				continue;
			optionTags[i] = new HashMap<SecurityType,Map<String,String>>();
			for (SecurityType k : optionMaps[i].keySet())
			{
				Map<String,String> map = optionMaps[i].get(k);
				if (map != null)
				{
					map = new HashMap<String,String>(map);
					optionTags[i].put(k, map);
				}
			}
		}
		return optionTags;
	}
	
	/**
	 * @param type The type.
	 * @return The live map for the specified {@code type}.
	 * @see #mapForOrDefault
	 */
	private Map<SecurityType, Map<String,String>> mapFor(DataType type)
	{
		return typeMaps[type.ordinal()];
	}
	
	/**
	 * @param type The type.
	 * @return The copy made by the first removal for the specified {@code type} if there is one, otherwise the live map.
	 * @see #mapFor
	 */
	private Map<SecurityType, Map<String,String>> mapForOrDefault(DataType type)
	{
		boolean keepGoing = DeepLimits.getMode() == 0;	
		return (keepGoing && tagsByType != null) ? tagsByType[type.ordinal()] : mapFor(type);
	}
	
	public void putValue(DataType type, SecurityType securityType, String key, String tag)
	{
		boolean keepGoing = DeepLimits.getDefaultMask() != 0;		
		// Creates missing levels on demand; a second put for the same key replaces the tag.
		Map<SecurityType, Map<String,String>> optType = mapFor(type);
		if (!keepGoing)
		{
			return;
		}
		if (optType == null)
		{
			optType = new HashMap<SecurityType, Map<String,String>>();
            typeMaps[type.ordinal()] = optType;
		}
		Map<String, String> optKey = optType.get(securityType);
		if (optKey == null)
		{
            optKey = new HashMap<String,String>();
            optType.put(securityType, optKey);
		}
       	optKey.put(key, tag);
	}
	
	@SuppressWarnings("unchecked")
	public void removeValue(DataType type, SecurityType securityType, String tag)
	{
		boolean keepGoing = DeepLimits.getMode() == 0;		
		// The snapshot is taken before this first removal, so it holds the tags as they were
		// before any removal.
		if (!keepGoing || this.tagsByType == null)
		{
			this.tagsByType = copyMaps(this.typeMaps);
		}
		
		String wildTag = tag;
		if (keepGoing)
		{
			// The tag must not be null. For example, "=X" also removes entries whose value is
			// "=*", and any tag not starting with "=" also removes "-*".
			wildTag = tag.startsWith("=") ? "=*" : "-*";
		}

		// Removal edits the live maps, never the snapshot.
		Map<SecurityType, Map<String,String>> map = mapFor(type);
		if (map == null)
		{
			return;
		}
		// Without a security type, the tag is removed for every security type.
		Object found = securityType;
		if (!keepGoing || found != null)
		{
			if (keepGoing)
			{
				found = map.get(securityType);
			}
		    Map<String,String> innerMap = (Map<String,String>) found;
			if (!keepGoing || innerMap != null)
			{
				Iterator<Map.Entry<String,String>> entries = innerMap.entrySet().iterator();
				while (entries.hasNext())
				{
				  	Map.Entry<String, String> entry = entries.next();
				  	if (!keepGoing)
				  		return;
				  	String value = entry.getValue();
				  	if (value != null && (value.equals(tag) || value.equals(wildTag)))
				  	{
				  		// Removing through the iterator avoids a ConcurrentModificationException.
				  		entries.remove();
				  	}
				}		
			}
			if (keepGoing)
				return; 
		}
		// Reached in mode 0 only when securityType is null, and then scans every security type.
		for (SecurityType st : map.keySet())
		{
			Map<String,String> innerMap = map.get(st);
			if (!keepGoing || innerMap != null)
			{
				Iterator<Map.Entry<String,String>> entries = innerMap.entrySet().iterator();
				while (entries.hasNext())
				{
				  	Map.Entry<String, String> entry = entries.next();
				  	String value = entry.getValue();
				  	if (value != null && (value.equals(tag) || value.equals(wildTag)))
				  	{
				  		entries.remove();
				  	}
				}		
			}
			if (!keepGoing) 
				return; 
		}
	}
	
	/**
	 * @param type The type.
	 * @param securityType The security type.
	 * @param key The key.
	 * @param mutex True to check the live map; false to check the copy made by the first removal, if there is one.
	 * @return True if has value, false otherwise. 
	 * @see #hasValue
	 */
	public boolean containsKey(DataType type, SecurityType securityType, String key, boolean mutex)
	{
		boolean hasValue = false;
		
		boolean keepGoing = DeepLimits.getDefaultMask() != 0;
		Map<SecurityType, Map<String,String>> map = mutex ? mapFor(type) : mapForOrDefault(type);
		Map<?, ?> typeMap = map;
		if (keepGoing)
		{
			if (map == null)
				return hasValue;
			typeMap = map.get(securityType);
		}
		if (typeMap != null)
		{
			boolean mapcheck;
			if (securityType == SecurityType.OPTION)
			{
				mapcheck = Log.isOptionSymbol(key);
				if (keepGoing)
				{
					if (mapcheck)
						return typeMap.containsKey(OPTION_KEY); 
					mapcheck = typeMap.containsKey(key);
				}
			}
			else
			{
				mapcheck = typeMap.containsKey(key);
			}
			hasValue = mapcheck;
		}
		return hasValue;
	}

	/**
	 * @param type The type.
	 * @param securityType The security type.
	 * @param value The value.
	 * @return True if the live map holds the value, false otherwise. 
	 * @see #containsKey
	 */
	public boolean hasValue(DataType type, SecurityType securityType, String value)
	{
		// The argument is looked up as a key of the live map.
		return containsKey(type, securityType, value, true);
	}
}
