package feature.company.fundamentals.data.consensus;

import java.util.ArrayList;
import java.util.List;

/**
 * The estimate groups of a consensus report, one a measure and period.
 */
public class PeriodGroupList
{
	private final List<PeriodGroup> items = new ArrayList<PeriodGroup>();

	public int size()
	{
		return items.size();
	}

	public PeriodGroup get(int index)
	{
		return items.get(index);
	}

	public void add(PeriodGroup item)
	{
		items.add(item);
	}
}
