package feature.company.fundamentals.data.consensus;

import java.util.ArrayList;

public class NPEstimateList
{
	private final ArrayList<NPEstimate> items;
	public int size()
	{
		return items.size();
	}
	public NPEstimate get(int idx)
	{
		return items.get(idx);
	}
	public void add(NPEstimate item)
	{
		items.add(item);
	}
	public NPEstimateList()
	{
		items=new ArrayList<NPEstimate>();
	}
}
