package feature.company.fundamentals.data.consensus;

import java.util.ArrayList;
import java.util.List;

/**
 * The named tags of a consensus report's header.
 */
public class TagList
{
	private final List<TagEntry> items = new ArrayList<TagEntry>();

	public int size()
	{
		return items.size();
	}

	public TagEntry get(int index)
	{
		return items.get(index);
	}

	public void add(TagEntry item)
	{
		items.add(item);
	}
}
