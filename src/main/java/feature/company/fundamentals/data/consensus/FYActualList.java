package feature.company.fundamentals.data.consensus;

import java.util.ArrayList;

public class FYActualList<T>
{
	private final ArrayList<T> items;
	public int size()
	{
		return items.size();
	}
	public T get(int idx)
	{
		return items.get(idx);
	}
	public void add(T item)
	{
		items.add(item);
	}
	public FYActualList()
	{
		items=new ArrayList<T>();
	}
}
