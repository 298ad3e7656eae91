package feature.company.fundamentals.data.consensus;

import java.util.ArrayList;
import java.util.List;

/**
 * The statistics of a consensus value, one a kind (such as Mean or High).
 */
public class StatList
{
	private final List<StatRow> items = new ArrayList<StatRow>();

	public int size()
	{
		return items.size();
	}

	public StatRow get(int index)
	{
		return items.get(index);
	}

	public void add(StatRow item)
	{
		items.add(item);
	}
}
