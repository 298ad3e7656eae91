package jfa.profiles;

/**
 * The allocation profile as order code names it: billing.profiles.AllocationProfile, whose
 * profile type is the allocation method.
 */
public class AllocationProfile extends billing.profiles.AllocationProfile
{
	/** The allocation method: the profile type (TYPE_PRIMARY, TYPE_SECONDARY, TYPE_OTHER). */
	public int getMethod()
	{
		return getType();
	}
}
