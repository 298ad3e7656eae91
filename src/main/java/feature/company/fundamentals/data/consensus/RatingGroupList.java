package feature.company.fundamentals.data.consensus;

import java.util.ArrayList;
import java.util.List;

/**
 * The rating groups of an analyst rating line.
 */
public class RatingGroupList
{
	private final List<RatingGroup> items = new ArrayList<RatingGroup>();

	public int size()
	{
		return items.size();
	}

	public RatingGroup get(int index)
	{
		return items.get(index);
	}

	public void add(RatingGroup item)
	{
		items.add(item);
	}
}
