package feature.company.fundamentals.types;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import feature.company.fundamentals.logic.LogicEvent;

import trader.common.tag.TagDescription;

/**
 * A category under which fundamentals sections are grouped, named by its tag. Its items are the
 * section kinds that list it among their groups.
 */
public class FundamentalsCategory
{
	private final TagDescription title;

	FundamentalsCategory(TagDescription title)
	{
		this.title = title;
	}

	public TagDescription getTitleTag()
	{
		return title;
	}

	/** The kinds listed under this category, in the order they are declared. */
	public List<FundamentalsType> getKinds()
	{
		List<FundamentalsType> kinds = new ArrayList<FundamentalsType>();
		for (FundamentalsType kind : FundamentalsType.kinds())
		{
			if (Arrays.asList(kind.getGroups()).contains(this))
			{
				kinds.add(kind);
			}
		}
		return kinds;
	}

	/** A new item for each kind of the category; the rows keep their own flags. */
	public NewsRecord[] createItems()
	{
		List<FundamentalsType> kinds = getKinds();
		NewsRecord[] items = new NewsRecord[kinds.size()];
		for (int i = 0; i < items.length; i++)
		{
			FundamentalsType kind = kinds.get(i);
			items[i] = new NewsRecord(kind.getKey(), kind.getDisplayName(), kind, null, null, kind.getSelectors(), null);
		}
		return items;
	}

	/** The item of the category's first kind, or null when no kind is listed under it. */
	public NewsRecord getDefaultItem()
	{
		NewsRecord[] items = createItems();
		return items.length == 0 ? null : items[0];
	}

	/** Whether the event is about the data of one of the category's kinds. */
	public boolean isAffectedBy(LogicEvent event)
	{
		for (FundamentalsType kind : getKinds())
		{
			if (kind.getEventId() == event.getType())
			{
				return true;
			}
		}
		return false;
	}

	@Override
	public String toString()
	{
		return title.getDisplayName();
	}
}
