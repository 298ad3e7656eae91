package rallero;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Groups queries by request type, so that each group goes out as one batch.
 */
final class RequestGrouper
{
	private RequestGrouper()
	{
	}

	/** The type all the queries share; null when they differ or there are none. */
	static HmdsRequestType commonType(List<? extends HmdsQuery> queries)
	{
		HmdsRequestType common = null;
		for (HmdsQuery q : queries) {
			if (common == null) {
				common = q.getType();
			} else if (common != q.getType()) {
				return null;
			}
		}
		return common;
	}

	/** The queries by type, in the types' declaration order, each group in the queries' order. */
	static SortedMap<HmdsRequestType, Collection<HmdsQuery>> groupByType(Collection<? extends HmdsQuery> queries)
	{
		SortedMap<HmdsRequestType, Collection<HmdsQuery>> grouped = new TreeMap<HmdsRequestType, Collection<HmdsQuery>>();
		for (HmdsQuery q : queries) {
			Collection<HmdsQuery> group = grouped.get(q.getType());
			if (group == null) {
				group = new ArrayList<HmdsQuery>();
				grouped.put(q.getType(), group);
			}
			group.add(q);
		}
		return grouped;
	}
}
