/*
 * Keeps SecId objects in an ArrayList in insertion order and looks one up by id.
 */
package feature.company.fundamentals.data.consensus;

import java.util.ArrayList;

import jutils.Log;

public class SecIdList
{
	private final ArrayList<SecId> items;
	public int size()
	{
		return items.size();
	}
	public SecId get(int idx)
	{
		return items.get(idx);
	}
	public void add(SecId secId)
	{
		items.add(secId);
	}
	public SecIdList()
	{
		items=new ArrayList<SecId>();
	}
	/**
	 * Returns the first SecId whose id matches by Log.isEqual, or null. A null shared token limits
	 * the scan to the first item.
	 */
	public feature.company.fundamentals.data.consensus.SecId findById(String id)
	{
		String token=FYPeriod.getToken();
		for (SecId secId:items)
		{
			if (Log.isEqual(id,secId.getId()))
				return secId;
			if (token==null)
				break;
		}
		return null;
	}
}
