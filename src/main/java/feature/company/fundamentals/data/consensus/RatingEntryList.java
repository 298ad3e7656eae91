package feature.company.fundamentals.data.consensus;

import java.util.ArrayList;
import java.util.List;

/**
 * The analyst rating lines of a consensus report.
 */
public class RatingEntryList
{
	private final List<RatingEntry> items = new ArrayList<RatingEntry>();

	public int size()
	{
		return items.size();
	}

	public RatingEntry get(int index)
	{
		return items.get(index);
	}

	public void add(RatingEntry item)
	{
		items.add(item);
	}
}
