package jibtypes;

import java.util.EnumSet;
import java.util.Set;

/**
 * The algo order types a contract allows. UNSET stands for capabilities the server did not send.
 */
public final class AlgoCapabilities
{
	public static final AlgoCapabilities UNSET = new AlgoCapabilities( EnumSet.noneOf( AlgoOrderType.class));

	private final Set<AlgoOrderType> types;

	public AlgoCapabilities( Set<AlgoOrderType> types)
	{
		this.types = EnumSet.noneOf( AlgoOrderType.class);
		this.types.addAll( types);
	}

	public static boolean isUnset( AlgoCapabilities capabilities)
	{
		return capabilities == null  ||  capabilities == UNSET;
	}

	public boolean supports( AlgoOrderType type)
	{
		return types.contains( type);
	}
}
