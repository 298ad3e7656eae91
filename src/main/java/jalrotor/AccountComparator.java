package jalrotor;

import java.util.Comparator;

/**
 * Selector entries by account code, ignoring case. A null sorts first (GroupComparator.compareText).
 */
class AccountComparator implements Comparator<feature.configure.ConfigEntry>
{
	@Override
	public int compare(feature.configure.ConfigEntry a, feature.configure.ConfigEntry b)
	{
		return GroupComparator.compareText(a.account(), b.account());
	}
}
