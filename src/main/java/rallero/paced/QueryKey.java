package rallero.paced;

import solleza.xml.CancelQuery;
import solleza.xml.Query;

/**
 * The key of a paced query: equal keys share one wire query, and the key builds that query and
 * its cancel. An implementation overrides createQuery or buildQuery, and createCancelQuery or
 * buildCancelQuery.
 */
public interface QueryKey
{
	/**
	 * @return a key equal to this one that has not been sent yet.
	 */
	QueryKey copy();

	default Query createQuery()
	{
		return buildQuery();
	}

	default Query buildQuery()
	{
		return createQuery();
	}

	default CancelQuery createCancelQuery()
	{
		return buildCancelQuery();
	}

	default CancelQuery buildCancelQuery()
	{
		return createCancelQuery();
	}

	/**
	 * @return true if the query keeps streaming updates after its first response.
	 */
	default boolean isLiveFeed()
	{
		return false;
	}

	default boolean isPersistent()
	{
		return false;
	}

	default boolean isPriority()
	{
		return false;
	}

	/**
	 * @return true if the handler stays registered after the first response: live feeds and
	 * persistent queries.
	 */
	default boolean allowsMultipleResponses()
	{
		return isLiveFeed() || isPersistent();
	}
}
