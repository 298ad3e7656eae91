package feature.company.fundamentals.data.consensus;

import java.util.ArrayList;

public class DetOpinionList
{
	private final ArrayList<DetOpinion> items;
	public int size()
	{
		return items.size();
	}
	public DetOpinion get(int idx)
	{
		return items.get(idx);
	}
	public void add(DetOpinion item)
	{
		items.add(item);
	}
	public DetOpinionList()
	{
		items=new ArrayList<DetOpinion>();
	}
}
