package jfa.profiles.clearing;

import feature.clearing.profiles.ClearingProfile;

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

	/** The clearing profile of the allocation profile: its defaults; null when it has none. */
	public ClearingProfile findProfile( String profileName)
	{
		return get( profileName);
	}

	/** As findProfile. */
	public ClearingProfile find( String profileName)
	{
		return findProfile( profileName);
	}
}
