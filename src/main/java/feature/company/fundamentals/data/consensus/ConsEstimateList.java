/*
 * Keeps ConsensusEstimate objects in an ArrayList in insertion order and looks one up by type.
 */
package feature.company.fundamentals.data.consensus;

import java.util.ArrayList;

import jutils.Log;

public class ConsEstimateList
{
	private final ArrayList<ConsensusEstimate> items;
	public int size()
	{
		return items.size();
	}
	public ConsensusEstimate get(int idx)
	{
		return items.get(idx);
	}
	public void add(ConsensusEstimate consensusEstimate)
	{
		items.add(consensusEstimate);
	}
	public ConsEstimateList()
	{
		items=new ArrayList<ConsensusEstimate>();
	}
	/**
	 * Scans the list in order and returns the first estimate whose type matches by Log.isEqual, or
	 * null when none matches. With a null shared token, only the first item is compared.
	 */
	public ConsensusEstimate findByType(String type)
	{ 
		String token=FYPeriod.getToken();
		for (ConsensusEstimate consensusEstimate:items)
		{
			if (Log.isEqual(type,consensusEstimate.getType()))
				return consensusEstimate;
			if (token==null)
				break;
		}
		return null;
	}
}
