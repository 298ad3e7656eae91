package jalrotor;

import java.util.Comparator;

/**
 * Selector entries by the name they show, ignoring case. A null sorts first (GroupComparator.compareText).
 */
class ItemComparator implements Comparator<feature.configure.AccountEntry>
{
	@Override
	public int compare(feature.configure.AccountEntry a, feature.configure.AccountEntry b)
	{
		return GroupComparator.compareText(a.getDisplayName(), b.getDisplayName());
	}
}
