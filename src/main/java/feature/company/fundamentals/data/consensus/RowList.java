package feature.company.fundamentals.data.consensus;

import java.util.ArrayList;
import java.util.List;

/**
 * The reported values of a consensus report, grouped by period.
 */
public class RowList
{
	private final List<RowGroup> items = new ArrayList<RowGroup>();

	public int size()
	{
		return items.size();
	}

	public RowGroup get(int index)
	{
		return items.get(index);
	}

	public void add(RowGroup item)
	{
		items.add(item);
	}
}
