package feature.company.fundamentals.data.consensus;

import java.util.ArrayList;

public class OpinionValueList
{
	private final ArrayList<OpinionValue> items;
	public int size()
	{
		return items.size();
	}
	public OpinionValue get(int idx)
	{
		return items.get(idx);
	}
	public void add(OpinionValue item)
	{
		items.add(item);
	}
	public OpinionValueList()
	{
		items=new ArrayList<OpinionValue>();
	}
}
