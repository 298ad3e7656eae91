package feature.company.fundamentals.data.consensus;

import java.util.ArrayList;

public class ConsOpinionList
{
	private final ArrayList<ConsOpinion> items;
	public int size()
	{
		return items.size();
	}
	public ConsOpinion get(int idx)
	{
		return items.get(idx);
	}
	public void add(ConsOpinion item)
	{
		items.add(item);
	}
	public ConsOpinionList()
	{
		items=new ArrayList<ConsOpinion>();
	}
}
