package feature.company.fundamentals.data.consensus;

import java.util.ArrayList;

public class ConsOpValueList
{
	private final ArrayList<ConsOpValue> items;
	public int size()
	{
		return items.size();
	}
	public ConsOpValue get(int idx)
	{
		return items.get(idx);
	}
	public void add(ConsOpValue item)
	{
		items.add(item);
	}
	public ConsOpValueList()
	{
		items=new ArrayList<ConsOpValue>();
	}
}
