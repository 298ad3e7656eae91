/*
 * Maps account number strings to OatsAccountDefault settings in sorted key order, and tells the
 * MapOfXmlables handling which key and element classes it holds. copy builds a new map with a copy
 * of each setting, and describe lists the settings one per line in key order.
 */
package feature.oats.config;

import java.util.Set;
import java.util.TreeMap;

import mivalia.MapOfXmlables;

public final class OatsAccountDefaultMap extends TreeMap implements MapOfXmlables
{
	private static final Class[] elementClasses = {OatsAccountDefault.class};

	@Override
	public Class[] getElementClasses()
	{
		return elementClasses;
	}

	@Override
	public Class getKeyClass()
	{
		return String.class;
	}

	public OatsAccountDefaultMap copy()
	{
		OatsAccountDefaultMap copy = new OatsAccountDefaultMap();
		for (String account : (Set<String>) keySet())
		{
			copy.put(account, getAccount(account).copy());
		}
		return copy;
	}
	
	public OatsAccountDefault getAccount(String p_accountNumber)
	{
		return (OatsAccountDefault)super.get(p_accountNumber); 
	}

	public String describe()
	{
		StringBuilder builder = new StringBuilder("OatsAccountDefaultMap:\n");
		for (String account : (Set<String>) keySet())
		{
			OatsAccountDefault setting = getAccount(account);
			builder.append(setting.describe() + "\n");
		}
		return builder.toString();
	}

}
