package jibtypes;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * What a contract supports, as its profile lists it: the order types. EMPTY stands for no
 * profile received.
 */
public final class ContractProfile
{
	public static final ContractProfile EMPTY = new ContractProfile( Collections.<OrderType>emptySet());

	private final Set<OrderType> orderTypes;
	private final String timeInForces;

	public ContractProfile( Collection<OrderType> orderTypes)
	{
		this( orderTypes, "");
	}

	/** timeInForces holds the FIX codes (tag 59) of the times in force allowed, one character each. */
	public ContractProfile( Collection<OrderType> orderTypes, String timeInForces)
	{
		this.orderTypes = Collections.unmodifiableSet( new LinkedHashSet<OrderType>( orderTypes));
		this.timeInForces = timeInForces == null ? "" : timeInForces;
	}

	public static boolean isEmpty( ContractProfile profile)
	{
		return profile == null  ||  profile.orderTypes.isEmpty();
	}

	public boolean supportsOrderType( OrderType type)
	{
		return orderTypes.contains( type);
	}

	public boolean supportsTimeInForce( char timeInForce)
	{
		return timeInForce != 0  &&  timeInForces.indexOf( timeInForce) >= 0;
	}
}
