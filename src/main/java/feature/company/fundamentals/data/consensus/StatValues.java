package feature.company.fundamentals.data.consensus;

import java.util.ArrayList;
import java.util.List;

/**
 * The values of a statistic, one a period column.
 */
public class StatValues
{
	private final List<StatValue> items = new ArrayList<StatValue>();

	public int size()
	{
		return items.size();
	}

	public StatValue get(int index)
	{
		return items.get(index);
	}

	public void add(StatValue item)
	{
		items.add(item);
	}
}
