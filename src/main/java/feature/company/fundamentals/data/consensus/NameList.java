package feature.company.fundamentals.data.consensus;

import java.util.ArrayList;

public class NameList
{
	private final ArrayList<Name> items;
	public int size()
	{
		return items.size();
	}
	public Name get(int idx)
	{
		return items.get(idx);
	}
	public void add(Name item)
	{
		items.add(item);
	}
	public NameList()
	{
		items=new ArrayList<Name>();
	}
}
