package feature.company.fundamentals.types;

import jfix.DataFeed;

/**
 * The data feeds that the fundamentals sections read: the Reuters research feed (ratios,
 * estimates, financial statements) and the WSH corporate events feed. Each tells whether the user
 * has it and whether its answer is still pending.
 */
public class FundamentalsFeeds
{
	private final DataFeed reutersFeed = new DataFeed("Reuters");

	private final DataFeed wshFeed = new DataFeed("WSH");

	public DataFeed getReutersFeed()
	{
		return reutersFeed;
	}

	public DataFeed getWshFeed()
	{
		return wshFeed;
	}
}
