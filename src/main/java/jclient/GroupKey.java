package jclient;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The key of a group of graphs in a chart: the key of the chart that the group belongs to. Two
 * groups with the same chart key are equal. The keys that are in use are remembered (weakly), so
 * that a chart can tell whether another chart of the same key is open.
 */
public final class GroupKey
{
	private static final List<WeakReference<GroupKey>> inUse = new ArrayList<WeakReference<GroupKey>>();

	private final Object chartKey;

	public GroupKey(Object chartKey) {
		this.chartKey = chartKey;
		synchronized (inUse) {
			inUse.add(new WeakReference<GroupKey>(this));
		}
	}

	/**
	 * Whether more than one group key of the chart key is in use: another chart shows the same
	 * groups.
	 */
	public static boolean similarChartExists(Object chartKey) {
		int count = 0;
		synchronized (inUse) {
			for (Iterator<WeakReference<GroupKey>> it = inUse.iterator(); it.hasNext();) {
				GroupKey key = it.next().get();
				if (key == null) {
					it.remove();
				} else if (key.chartKey != null && key.chartKey.equals(chartKey)) {
					count++;
				}
			}
		}
		return count > 1;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof GroupKey && java.util.Objects.equals(chartKey, ((GroupKey) o).chartKey);
	}

	@Override
	public int hashCode() {
		return java.util.Objects.hashCode(chartKey);
	}

	@Override
	public String toString() {
		return String.valueOf(chartKey);
	}
}
