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

	/** Saves the groups and profiles of the settings as the advisor account's. */
	public static void save( AllocationSource settings, AdvisorAccount account)
	{
		account.save( settings.getGroups(), settings.getProfiles());
	}
}
