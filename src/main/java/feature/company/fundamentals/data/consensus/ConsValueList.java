/*
 * Keeps ConsValue objects in an ArrayList in insertion order and looks one up by type.
 */
package feature.company.fundamentals.data.consensus;

import java.util.ArrayList;

import jutils.Log;

public class ConsValueList
{
	private final ArrayList<ConsValue> items;
	public int size()
	{
		return items.size();
	}
	public ConsValue get(int idx)
	{
		return items.get(idx);
	}
	public void add(ConsValue ConsValue)
	{
		items.add(ConsValue);
	}
	public ConsValueList()
	{
		items=new ArrayList<ConsValue>();
	}
	/**
	 * Returns the first value whose type matches by Log.isEqual, or null. A null shared token
	 * limits the scan to the first item.
	 */
	public ConsValue findByType(String type)
	{
		String token=FYPeriod.getToken();
		for (ConsValue consValue:items)
		{
			if (Log.isEqual(type,consValue.getType()))
				return consValue;
			if (token==null)
				break;
		}
		return null;
	}
}
