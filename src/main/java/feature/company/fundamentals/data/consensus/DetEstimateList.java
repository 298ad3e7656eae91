package feature.company.fundamentals.data.consensus;

import java.util.ArrayList;

public class DetEstimateList
{
	private final ArrayList<DetEstimate> items;
	public int size()
	{
		return items.size();
	}
	public DetEstimate get(int idx)
	{
		return items.get(idx);
	}
	public void add(DetEstimate item)
	{
		items.add(item);
	}
	public DetEstimateList()
	{
		items=new ArrayList<DetEstimate>();
	}
}
