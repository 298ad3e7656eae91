package jalrotor;

import java.util.Comparator;

/**
 * Account codes and names, ignoring case; equal ones only differ in case. A null sorts first (GroupComparator.compareText).
 */
class NameComparator implements Comparator<String>
{
	@Override
	public int compare(String a, String b)
	{
		return GroupComparator.compareText(a, b);
	}
}
