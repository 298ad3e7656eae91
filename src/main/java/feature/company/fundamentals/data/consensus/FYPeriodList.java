package feature.company.fundamentals.data.consensus;

import java.util.ArrayList;

public class FYPeriodList
{
	private final ArrayList<FYPeriod> items;
	public int size()
	{
		return items.size();
	}
	public FYPeriod get(int idx)
	{
		return items.get(idx);
	}
	public void add(FYPeriod item)
	{
		items.add(item);
	}
	public FYPeriodList()
	{
		items=new ArrayList<FYPeriod>();
	}
}
