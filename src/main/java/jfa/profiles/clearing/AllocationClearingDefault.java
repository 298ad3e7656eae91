package jfa.profiles.clearing;

import billing.profiles.Allocation;
import billing.profiles.AllocationProfile;

import feature.clearing.AccountResolver;

import jfix.SecurityType;

import norrivio.attribs.Clearing;

/**
 * A default clearing of an allocation profile: for orders of a security type on an exchange (a
 * null type or exchange stands for any), every allocation of the profile clears through it.
 */
public class AllocationClearingDefault
{
	private final SecurityType type;
	private final String exchange;
	private final Clearing clearing;

	public AllocationClearingDefault( SecurityType type, String exchange, Clearing clearing)
	{
		this.type = type;
		this.exchange = exchange;
		this.clearing = clearing;
	}

	public SecurityType getType() { return type; }

	public String getExchange() { return exchange; }

	public Clearing getClearing() { return clearing; }

	/** True when the default is for the type and exchange. */
	public boolean isFor( SecurityType t, String ex)
	{
		return (type == null  ||  type == t)  &&  (exchange == null  ||  exchange.equalsIgnoreCase( ex));
	}

	/** Sets the default clearing on every allocation of the profile. */
	public void apply( AllocationProfile profile, AccountResolver resolver)
	{
		for (Allocation allocation : profile.getAllocations())
		{
			allocation.setClearing( clearing);
		}
	}

	/** True when the profile has allocations and each already clears through the default. */
	public boolean matches( AllocationProfile profile, AccountResolver resolver)
	{
		if (profile.getAllocations().isEmpty())
		{
			return false;
		}

		for (Allocation allocation : profile.getAllocations())
		{
			if (clearing == null ? allocation.getClearing() != null : !clearing.equals( allocation.getClearing()))
			{
				return false;
			}
		}

		return true;
	}
}
