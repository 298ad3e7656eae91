package feature.company.fundamentals.data.consensus;

import java.util.ArrayList;
import java.util.List;

/**
 * The summary lines of a consensus report.
 */
public class SummaryList
{
	private final List<SummaryRow> items = new ArrayList<SummaryRow>();

	public int size()
	{
		return items.size();
	}

	public SummaryRow get(int index)
	{
		return items.get(index);
	}

	public void add(SummaryRow item)
	{
		items.add(item);
	}
}
