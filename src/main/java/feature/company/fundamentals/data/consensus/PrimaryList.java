package feature.company.fundamentals.data.consensus;

import java.util.ArrayList;

public class PrimaryList
{
	private final ArrayList<Primary> items;
	public int size()
	{
		return items.size();
	}
	public Primary get(int idx)
	{
		return items.get(idx);
	}
	public void add(Primary item)
	{
		items.add(item);
	}
	public PrimaryList()
	{
		items=new ArrayList<Primary>();
	}
}
