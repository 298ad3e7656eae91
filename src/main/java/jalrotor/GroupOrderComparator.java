package jalrotor;

import java.util.Comparator;

import jfa.groups.Group;

/**
 * Orders the groups of an {@link AccountOptionList} as the account combos order them.
 */
class GroupOrderComparator implements Comparator<Group>
{
	final AccountOptionList list;

	GroupOrderComparator(AccountOptionList list)
	{
		this.list = list;
	}

	@Override
	public int compare(Group a, Group b)
	{
		return AccountSelectionCombo.getGroupComparator().compare(a, b);
	}
}
