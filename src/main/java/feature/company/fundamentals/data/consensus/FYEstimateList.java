package feature.company.fundamentals.data.consensus;

import java.util.ArrayList;

public class FYEstimateList
{
	private final ArrayList<FYEstimate> items;
	public int size()
	{
		return items.size();
	}
	public FYEstimate get(int idx)
	{
		return items.get(idx);
	}
	public void add(FYEstimate item)
	{
		items.add(item);
	}
	public FYEstimateList()
	{
		items=new ArrayList<FYEstimate>();
	}
}
