package jalrotor;

import java.util.Comparator;

import jclient.ClientApp;

import jfa.groups.Group;

/**
 * What the item sources of the account selection combos share: the session whose accounts they
 * list, and the order of the groups.
 */
final class AccountSelectionCombo
{
	/** Groups by name, ignoring case. */
	private static final Comparator<Group> GROUP_COMPARATOR = Comparator.comparing(Group::getName, String.CASE_INSENSITIVE_ORDER);

	private AccountSelectionCombo()
	{
	}

	/** The running session. */
	static ClientApp getApp()
	{
		return ClientApp.getInstance();
	}

	/** The order in which the combos list the advisor's groups. */
	static Comparator<Group> getGroupComparator()
	{
		return GROUP_COMPARATOR;
	}
}
