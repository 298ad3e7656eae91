package jfa.profiles.clearing;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import feature.clearing.profiles.ClearingProfile;

import jfix.SecurityType;

/**
 * The default clearings of one allocation profile, searched in the order they were added.
 */
public class AllocationClearingDefaultList implements ClearingProfile
{
	private final List<AllocationClearingDefault> defaults = new ArrayList<AllocationClearingDefault>();

	public synchronized void add( AllocationClearingDefault entry)
	{
		defaults.add( entry);
	}

	public synchronized List<AllocationClearingDefault> getDefaults()
	{
		return Collections.unmodifiableList( new ArrayList<AllocationClearingDefault>( defaults));
	}

	/** The first default for the type and exchange; null when there is none. */
	@Override
	public synchronized AllocationClearingDefault find( SecurityType type, String exchange)
	{
		for (AllocationClearingDefault entry : defaults)
		{
			if (entry.isFor( type, exchange))
			{
				return entry;
			}
		}

		return null;
	}
}
