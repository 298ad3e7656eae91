package jfa;

import java.util.List;

/**
 * Helpers of the advisor account tools.
 */
public final class FaUtil
{
	private FaUtil() {}

	/** Appends the name of each group or profile, each followed by the separator. */
	public static void appendLines( StringBuilder sb, String separator, List<? extends GroupItem> items)
	{
		for (GroupItem item : items)
		{
			sb.append( item.getName()).append( separator);
		}
	}
}
