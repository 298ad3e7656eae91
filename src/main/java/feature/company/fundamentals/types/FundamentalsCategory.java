package feature.company.fundamentals.types;

import trader.common.tag.TagDescription;

/**
 * A category under which fundamentals sections are grouped, named by its tag.
 */
public class FundamentalsCategory
{
	private final TagDescription title;

	FundamentalsCategory(TagDescription title)
	{
		this.title = title;
	}

	public TagDescription getTitle()
	{
		return title;
	}

	@Override
	public String toString()
	{
		return title.getDisplayName();
	}
}
