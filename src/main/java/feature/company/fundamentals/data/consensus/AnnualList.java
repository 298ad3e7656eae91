package feature.company.fundamentals.data.consensus;

import java.util.ArrayList;

public class AnnualList
{
	private final ArrayList<Annual> items;
	public int size()
	{
		return items.size();
	}
	public Annual get(int idx)
	{
		return items.get(idx);
	}
	public void add(Annual item)
	{
		items.add(item);
	}
	public AnnualList()
	{
		items=new ArrayList<Annual>();
	}
}
