package jfa.profiles.clearing;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The default clearings of the allocation profiles: the defaults of each profile by its name,
 * and (as a list of its own) the defaults that apply to any profile.
 */
public class ClearingDefaultsList extends AllocationClearingDefaultList
{
	private final Map<String, AllocationClearingDefaultList> profiles = new ConcurrentHashMap<String, AllocationClearingDefaultList>();

	public void put( String profileName, AllocationClearingDefaultList list)
	{
		profiles.put( profileName, list);
	}

	/** The defaults of the profile; null when it has none. */
	public AllocationClearingDefaultList get( String profileName)
	{
		return profileName == null ? null : profiles.get( profileName);
	}
}
