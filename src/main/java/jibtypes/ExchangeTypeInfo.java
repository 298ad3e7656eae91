package jibtypes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The product types a symbol has on an exchange.
 */
public final class ExchangeTypeInfo
{
	private final List<IbType> types;

	public ExchangeTypeInfo( List<IbType> types)
	{
		this.types = Collections.unmodifiableList( new ArrayList<IbType>( types));
	}

	public List<IbType> getTypes() { return types; }

	@Override
	public String toString()
	{
		return types.toString();
	}
}
