package feature.company.fundamentals.data.consensus;

import java.util.ArrayList;

public class CurrencyList
{
	private final ArrayList<Currency2> items;
	public int size()
	{
		return items.size();
	}
	public Currency2 get(int idx)
	{
		return items.get(idx);
	}
	public void add(Currency2 item)
	{
		items.add(item);
	}
	public CurrencyList()
	{
		items=new ArrayList<Currency2>();
	}
}
