package jalrotor;

import java.util.Comparator;

/**
 * Selector entries by account code, ignoring case. A null sorts first (GroupComparator.compareText).
 */
class AccountComparator implements Comparator<feature.configure.AccountEntry>
{
	@Override
	public int compare(feature.configure.AccountEntry a, feature.configure.AccountEntry b)
	{
		return GroupComparator.compareText(a.account(), b.account());
	}
}
