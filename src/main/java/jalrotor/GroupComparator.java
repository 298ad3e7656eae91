package jalrotor;

import java.util.Comparator;

/**
 * The advisor's groups by name, ignoring case. A null sorts first.
 */
class GroupComparator implements Comparator<jfa.groups.Group>
{
	@Override
	public int compare(jfa.groups.Group a, jfa.groups.Group b)
	{
		return compareText(a.name(), b.name());
	}

	static int compareText(String a, String b)
	{
		if (a == null || b == null)
		{
			return a == null ? (b == null ? 0 : -1) : 1;
		}
		return String.CASE_INSENSITIVE_ORDER.compare(a, b);
	}
}
