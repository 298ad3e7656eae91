package feature.company.fundamentals.data.consensus;

import java.util.ArrayList;

public class SectorList
{
	private final ArrayList<Sector> items;
	public int size()
	{
		return items.size();
	}
	public Sector get(int idx)
	{
		return items.get(idx);
	}
	public void add(Sector item)
	{
		items.add(item);
	}
	public SectorList()
	{
		items=new ArrayList<Sector>();
	}
}
