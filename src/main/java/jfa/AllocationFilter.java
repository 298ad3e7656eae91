package jfa;

import jclient.OpenOrder;

import jfa.allocations.AllocationParams;

/**
 * Tells which orders carry an allocation of their own: one that names a group, a profile or an
 * account.
 */
public final class AllocationFilter
{
	private AllocationFilter() {}

	private static boolean isSet( String value)
	{
		return value != null  &&  value.trim().length() > 0;
	}

	/** True when the order has an allocation naming a group, profile or account. */
	public static boolean accepts( OpenOrder order, AllocationParams allocation)
	{
		if (order == null  ||  allocation == null)
		{
			return false;
		}

		return isSet( allocation.getGroup())  ||  isSet( allocation.getProfile())  ||  isSet( allocation.getAccount());
	}
}
