package feature.company.fundamentals.data.consensus;

import java.util.ArrayList;

public class MarketDataItemList
{
	private final ArrayList<MarketDataItem> items;
	public int size()
	{
		return items.size();
	}
	public MarketDataItem get(int idx)
	{
		return items.get(idx);
	}
	public void add(MarketDataItem item)
	{
		items.add(item);
	}
	public MarketDataItemList()
	{
		items=new ArrayList<MarketDataItem>();
	}
}
