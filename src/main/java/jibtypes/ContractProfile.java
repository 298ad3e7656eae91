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

	public ContractProfile( Collection<OrderType> orderTypes)
	{
		this.orderTypes = Collections.unmodifiableSet( new LinkedHashSet<OrderType>( orderTypes));
	}

	public static boolean isEmpty( ContractProfile profile)
	{
		return profile == null  ||  profile.orderTypes.isEmpty();
	}

	public boolean supportsOrderType( OrderType type)
	{
		return orderTypes.contains( type);
	}
}
