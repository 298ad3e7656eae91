package feature.company.fundamentals.data.consensus;

import java.util.ArrayList;

public class CurrencyList
{
	private final ArrayList<ConsensusCurrency> items;
	public int size()
	{
		return items.size();
	}
	public ConsensusCurrency get(int idx)
	{
		return items.get(idx);
	}
	public void add(ConsensusCurrency item)
	{
		items.add(item);
	}
	public CurrencyList()
	{
		items=new ArrayList<ConsensusCurrency>();
	}
}
