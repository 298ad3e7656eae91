package jalrotor;

import java.util.Comparator;

/**
 * Selector entries by the name they show, ignoring case. A null sorts first (GroupComparator.compareText).
 */
class ItemComparator implements Comparator<feature.configure.ConfigEntry>
{
	@Override
	public int compare(feature.configure.ConfigEntry a, feature.configure.ConfigEntry b)
	{
		return GroupComparator.compareText(a.getDisplayName(), b.getDisplayName());
	}
}
