package feature.company.fundamentals.data.consensus;

import java.util.ArrayList;

public class IndustryList
{
	private final ArrayList<Industry> items;
	public int size()
	{
		return items.size();
	}
	public Industry get(int idx)
	{
		return items.get(idx);
	}
	public void add(Industry item)
	{
		items.add(item);
	}
	public IndustryList()
	{
		items=new ArrayList<Industry>();
	}
}
