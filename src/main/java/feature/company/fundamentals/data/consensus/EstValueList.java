package feature.company.fundamentals.data.consensus;

import java.util.ArrayList;

public class EstValueList
{
	private final ArrayList<EstValue> items;
	public int size()
	{
		return items.size();
	}
	public EstValue get(int idx)
	{
		return items.get(idx);
	}
	public void add(EstValue item)
	{
		items.add(item);
	}
	public EstValueList()
	{
		items=new ArrayList<EstValue>();
	}
}
