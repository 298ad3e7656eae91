package feature.company.fundamentals.data.consensus;

import java.util.ArrayList;

public class CoIdList
{
	private final ArrayList<CoId> items;
	public int size()
	{
		return items.size();
	}
	public CoId get(int idx)
	{
		return items.get(idx);
	}
	public void add(CoId item)
	{
		items.add(item);
	}
	public CoIdList()
	{
		items=new ArrayList<CoId>();
	}
}
